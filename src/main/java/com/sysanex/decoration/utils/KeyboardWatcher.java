package com.sysanex.decoration.utils;

/**
 * Held by the chat screen; it watches nothing yet.
 */
public class KeyboardWatcher {
}
