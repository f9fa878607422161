/*
 * Keeps a button's enabled state in step with a set of text fields. Fields are collected with
 * addInput and strictness is set with setStrict. watch then registers this object as each field's
 * listener and checks once, and after that every edit runs the check again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a submit button only while every watched field holds text. In strict mode text made
 * only of spaces counts as empty.
 */
public class FormValidator implements TextWatcher {

    private final View button;
    private final List<EditText> inputs = new ArrayList<>();
    /**
     * False until setStrict is called; set it before watch so that the first check uses it.
     */
    private boolean strict;

    public FormValidator(View button) {
        this.button = button;
    }

    public FormValidator addInput(EditText input) {
        inputs.add(input);
        return this;
    }

    public FormValidator setStrict(boolean strict) {
        this.strict = strict;
        return this;
    }

    /**
     * Starts listening to the fields and sets the button once for their current text.
     */
    public void watch() {
        for (EditText input : inputs) {
            input.addTextChangedListener(this);
        }
        // Without this first check, the button would keep its old state until the first edit.
        check();
    }

    private void check() {
        boolean filled = true;
        for (EditText input : inputs) {
            String text = input.getText().toString();
            // Two spaces pass when not strict and fail when strict. With no inputs at all, the
            // button is enabled.
            if ((strict ? text.trim() : text).isEmpty()) {
                filled = false;
                break;
            }
        }
        button.setEnabled(filled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        check();
    }
}
