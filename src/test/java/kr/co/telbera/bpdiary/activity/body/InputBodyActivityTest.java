/*
 * Robolectric tests of InputBodyActivity's five measurement fields. They cover how typing is
 * limited per field, and how out-of-range values are clamped on focus loss or on save. They also
 * cover what a save refused by the server, or blocked by an empty field, leaves on screen. fill
 * and fields are also used by BodyListActivityTest to save records.
 */
package kr.co.telbera.bpdiary.activity.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InputBodyActivityTest extends TestApp {
    private InputBodyActivity input;

    @Before
    public void setUp() {
        AppPreferences.setEncryptedEmail(context, "hong@example.com");
        backend.addAccount(AppPreferences.getEmail(context), "pw", "E", "Gildong", "Hong", "M", "19800101");
        input = Robolectric.buildActivity(InputBodyActivity.class).setup().get();
    }

    /** Height, weight, skeletal muscle, body fat and visceral fat fields, in the screen's order. */
    static EditText[] fields(InputBodyActivity input) {
        return new EditText[] {input.binding.heightItem.editText, input.binding.weightItem.editText,
                input.binding.smmItem.editText, input.binding.pbfItem.editText, input.binding.vflItem.editText};
    }

    static void fill(InputBodyActivity input, String... values) {
        for (int i = 0; i < values.length; i++) {
            // values may be shorter than five; only the first values.length fields are set.
            fields(input)[i].setText(values[i]);
        }
    }

    /** Types one character at a time, the way a keyboard edits the field. */
    private static String type(EditText field, String keys) {
        field.setText("");
        for (char key : keys.toCharArray()) {
            // Appending to the Editable, rather than calling setText, runs the field's input
            // filters on every key, so rejected keys simply drop out.
            field.getText().append(key);
        }
        return field.getText().toString();
    }

    @Test
    public void outOfRangeValueIsRefusedThenSavedAtTheBound() {
        fill(input, "170", "250", "30", "20", "8");
        input.binding.saveButton.performClick();
        // A condition that is already true just idles the main looper once, letting posted work
        // run before the check.
        waitFor(() -> true);
        assertFalse(input.isFinishing());
        // 250 is past the weight bound, so the first tap only clamps it to 200.0; the second tap
        // saves.
        assertEquals("200.0", fields(input)[1].getText().toString());
        input.binding.saveButton.performClick();
        waitFor(input::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
    }

    @Test
    public void refusedSaveKeepsTheScreen() {
        // No account exists on the backend for this address, so the server refuses the save.
        AppPreferences.setEncryptedEmail(context, "nobody@example.com");
        fill(input, "170", "70", "30", "20", "8");
        input.binding.saveButton.performClick();
        waitFor(() -> "*오류".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(input.isFinishing());
    }

    @Test
    public void rangeChecksClampToTheBoundsOnFocusLoss() {
        EditText[] fields = fields(input);
        String[] typed = {"40", "5", "99.5", "0.5", "25"};
        // Each typed value lies just outside its field's range and comes back as the nearer bound.
        // Height 40 becomes 50.0, weight 5 becomes 10.0, muscle 99.5 becomes 99.0, fat 0.5 becomes
        // 1.0, and visceral 25 becomes 20, with no decimal.
        String[] clamped = {"50.0", "10.0", "99.0", "1.0", "20"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(typed[i]);
            fields[i].getOnFocusChangeListener().onFocusChange(fields[i], false);
            assertEquals(clamped[i], fields[i].getText().toString());
        }
        // an empty or non-numeric field refuses the save and stays as it is
        for (String value : new String[] {"", "."}) {
            fields[4].setText(value);
            input.binding.saveButton.performClick();
            // Unlike an out-of-range number, an empty or lone-dot value is left as typed.
            assertEquals(value, fields[4].getText().toString());
        }
        waitFor(() -> true);
        assertFalse(input.isFinishing());
    }

    @Test
    public void typingIsLimitedToEachFieldsDigits() {
        EditText[] fields = fields(input);
        // For height, 1, 2 and 3 are kept, 4 is dropped as a fourth integer digit, then .5 is kept
        // and 6 is dropped as a second decimal, giving 123.5. Muscle keeps two integer digits,
        // giving 99.9.
        assertEquals("123.5", type(fields[0], "1234.56"));
        assertEquals("99.9", type(fields[2], "999.99"));
        // visceral fat takes whole levels only
        assertEquals("12", type(fields[4], "1.23"));
        // an edit in the middle is judged where it is made
        type(fields[0], "12.5");
        // Inserting 3 at index 2 gives 123.5, which is allowed. Inserting 9 at the front would
        // give four integer digits, so that edit is dropped.
        fields[0].getText().insert(2, "3");
        assertEquals("123.5", fields[0].getText().toString());
        fields[0].getText().insert(0, "9");
        assertEquals("123.5", fields[0].getText().toString());
    }
}
