package com.sysanex.decoration.start;

/** A designer (role 2, city 1) of the server stand-in's data.json. */
final class StartTestUser {
    static final String NAME = "lisi";
    static final String PASSWORD = "123456";
    static final String MOBILE = "13800000002";

    private StartTestUser() {
    }
}
