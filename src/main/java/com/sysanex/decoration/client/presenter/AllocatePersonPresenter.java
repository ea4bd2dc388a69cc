/*
 * Declares two map-based requests: loading a person list and submitting a chosen person.
 */
package com.sysanex.decoration.client.presenter;

import java.util.HashMap;

public interface AllocatePersonPresenter {

    void RequestPersonList(HashMap<String, String> map);
    void RequestselectPerson(HashMap<String, String> map);
}
