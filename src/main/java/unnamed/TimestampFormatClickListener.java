/*
 * Click handler that builds a single-choice dialog of four timestamp formats, numbered 1 to 4 and
 * labelled by the presenter, with the current format preselected. The shared selection array,
 * summary view and twelve check boxes are passed to a CheckBoxDialogListener set as the dialog's
 * item click listener. The finished builder is handed to the presenter's dispatcher, so this class
 * only assembles the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.velretor.photoflowinspector.proofcamera.R;

public final class TimestampFormatClickListener implements View.OnClickListener {
   
    public final ProofLayerSettingsPresenter presenter;
    public final TextView summaryView;
    /**
     * Element 0 holds the current format and is the only element read here; the same array
     * reference is passed on to the dialog listener.
     */
    public final int[] selectedIndices;
    public final MaterialCheckBox checkBox1;
    public final MaterialCheckBox checkBox2;
    public final MaterialCheckBox checkBox3;
    public final MaterialCheckBox checkBox4;
    public final MaterialCheckBox checkBox5;
    public final MaterialCheckBox checkBox6;
    public final MaterialCheckBox checkBox7;
    public final MaterialCheckBox checkBox8;
    public final MaterialCheckBox checkBox9;
    public final MaterialCheckBox checkBox10;
    public final MaterialCheckBox checkBox11;
    public final MaterialCheckBox checkBox12;

    public TimestampFormatClickListener(ProofLayerSettingsPresenter presenter, TextView summaryView, int[] selectedIndices, MaterialCheckBox checkBox1, MaterialCheckBox checkBox2, MaterialCheckBox checkBox3, MaterialCheckBox checkBox4, MaterialCheckBox checkBox5, MaterialCheckBox checkBox6, MaterialCheckBox checkBox7, MaterialCheckBox checkBox8, MaterialCheckBox checkBox9, MaterialCheckBox checkBox10, MaterialCheckBox checkBox11, MaterialCheckBox checkBox12) {
        this.presenter = presenter;
        this.summaryView = summaryView;
        this.selectedIndices = selectedIndices;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.checkBox7 = checkBox7;
        this.checkBox8 = checkBox8;
        this.checkBox9 = checkBox9;
        this.checkBox10 = checkBox10;
        this.checkBox11 = checkBox11;
        this.checkBox12 = checkBox12;
    }

    @Override
    public final void onClick(View view) {
        ProofLayerSettingsPresenter presenter = this.presenter;
        // Three separate arrays hold the same codes 1 to 4: one for the listener, one for the
        // labels and one for the preselection search.
        int[] listenerFormats = new int[]{1, 2, 3, 4};
        int[] labelFormats = new int[]{1, 2, 3, 4};
        CharSequence[] labels = new CharSequence[4];
        int checkedIndex = 0;

        for(int index = 0; index < 4; ++index) {
            // Label i describes format code i + 1, so item positions and codes stay aligned.
            labels[index] = presenter.getLabel(labelFormats[index]);
        }

        UiDispatcher dispatcher = presenter.dispatcher;
        ChoiceDialogBuilder builder = (ChoiceDialogBuilder)presenter.dialogBuilderRef.get();
        builder.withTitle(R.string.proof_layer_timestamp_format_title);
        int[] selection = this.selectedIndices;
        int selectedFormat = selection[0];
        int[] searchFormats = new int[]{1, 2, 3, 4};

        // Preselect the entry matching the current format
        for(int index = 0; index < 4; ++index) {
            // If no code matches, checkedIndex keeps 0 and the first entry is preselected; for
            // selection[0] = 3 the match is at index 2.
            if(searchFormats[index] == selectedFormat) {
                checkedIndex = index;
                break;
            }
        }

        CheckBoxDialogListener listener = new CheckBoxDialogListener(presenter, listenerFormats, selection, this.summaryView, this.checkBox1, this.checkBox2, this.checkBox3, this.checkBox4, this.checkBox5, this.checkBox6, this.checkBox7, this.checkBox8, this.checkBox9, this.checkBox10, this.checkBox11, this.checkBox12);
        // The params object is filled in place on the builder, so these fields must be set before
        // the builder is passed to the dispatcher below.
        DialogListParams params = builder.choiceParams;
        params.items = labels;
        params.onClickListener = listener;
        params.checkedItem = checkedIndex;
        params.isSingleChoice = true;
        // Cancel gets the platform's cancel label and a null listener.
        dispatcher.apply(builder.withNegativeButton(android.R.string.cancel, null));
    }
}
