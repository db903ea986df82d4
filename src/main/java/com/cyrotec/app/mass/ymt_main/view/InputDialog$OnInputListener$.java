package com.cyrotec.app.mass.ymt_main.view;

/**
 * Static no-op with the same parameters as the interface's default onConfirm.
 */
public class InputDialog$OnInputListener$ {
    public static void onConfirm(InputDialog.OnInputListener listener, InputDialog dialog) {
    }
}
