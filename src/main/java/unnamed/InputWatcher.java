/*
 * addInput registers the listener straight away, and every later edit calls refresh. Nothing is
 * checked until the first edit or an explicit call to refresh.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables the login button only while every watched field holds text. In phone mode the first
 * field (the account) counts as filled once it has a phone number's 11 characters; its format is
 * still checked on click.
 */
public class InputWatcher implements TextWatcher {

    private final View button;
    private final List<EditText> inputs = new ArrayList<>();
    private boolean phoneMode;

    public InputWatcher(View button) {
        this.button = button;
    }

    public InputWatcher addInput(EditText input) {
        inputs.add(input);
        input.addTextChangedListener(this);
        return this;
    }

    public InputWatcher setPhoneMode(boolean phoneMode) {
        // The new mode takes effect at the next refresh; this method does not check again by
        // itself.
        this.phoneMode = phoneMode;
        return this;
    }

    public void refresh() {
        boolean filled = true;
        for (int i = 0; i < inputs.size(); i++) {
            // The text is trimmed first, so a field of spaces counts as empty and the 11-character
            // test ignores leading and trailing spaces.
            String text = inputs.get(i).getText().toString().trim();
            // Only index 0, the first field added, gets the length test: eleven characters pass,
            // ten fail, and longer text still passes. With no fields at all, the button is
            // enabled.
            if (text.isEmpty() || (i == 0 && phoneMode && text.length() < 11)) {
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
        refresh();
    }
}
