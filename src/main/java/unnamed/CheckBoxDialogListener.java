package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxDialogListener implements DialogInterface.OnClickListener {

     public final int[] choiceValues;
    public final int[] selectedHolder;
    public final TextView summaryView;
     public final MaterialCheckBox firstCheckBox;
     public final MaterialCheckBox secondCheckBox;
     public final MaterialCheckBox thirdCheckBox;
     public final MaterialCheckBox fourthCheckBox;
    public final MaterialCheckBox fifthCheckBox;
     public final MaterialCheckBox sixthCheckBox;
     public final MaterialCheckBox seventhCheckBox;
     public final MaterialCheckBox eighthCheckBox;
     public final MaterialCheckBox ninthCheckBox;
     public final MaterialCheckBox tenthCheckBox;
     public final MaterialCheckBox eleventhCheckBox;
    public final MaterialCheckBox twelfthCheckBox;

    public CheckBoxDialogListener(
             HelpDialogState owner,
             int[] $choiceValues,
             int[] $selectedHolder,
            TextView summaryView,
             MaterialCheckBox $firstCheckBox,
             MaterialCheckBox $secondCheckBox,
             MaterialCheckBox $thirdCheckBox,
             MaterialCheckBox $fourthCheckBox,
             MaterialCheckBox $fifthCheckBox,
             MaterialCheckBox $sixthCheckBox,
             MaterialCheckBox $seventhCheckBox,
             MaterialCheckBox $eighthCheckBox,
             MaterialCheckBox $ninthCheckBox,
             MaterialCheckBox $tenthCheckBox,
             MaterialCheckBox $eleventhCheckBox,
            MaterialCheckBox $twelfthCheckBox
    ) {

        this.owner = owner;
        this.choiceValues = $choiceValues;
        this.selectedHolder = $selectedHolder;
        this.summaryView = summaryView;
        this.firstCheckBox = $firstCheckBox;
        this.secondCheckBox = $secondCheckBox;
        this.thirdCheckBox = $thirdCheckBox;
        this.fourthCheckBox = $fourthCheckBox;
        this.fifthCheckBox = $fifthCheckBox;
        this.sixthCheckBox = $sixthCheckBox;
        this.seventhCheckBox = $seventhCheckBox;
        this.eighthCheckBox = $eighthCheckBox;
        this.ninthCheckBox = $ninthCheckBox;
        this.tenthCheckBox = $tenthCheckBox;
        this.eleventhCheckBox = $eleventhCheckBox;
        this.twelfthCheckBox = $twelfthCheckBox;
    }

    @Override
    public final void onClick( DialogInterface dialog,  int which) {

        if (which >= 0 && which < this.choiceValues.length) {
            int selected = this.choiceValues[which];
            // The choice is kept in the shared one-element array, and the same value is passed
            // back as the last settings argument.
            selectedHolder[0] = selected;
            if (summaryView != null) {
                summaryView.setText(owner.getLabel(selected));
            }

            // The checkbox states go in order from first to twelfth, and all of them must be
            // non-null except the fifth. A missing fifth box counts as unchecked. The sixth box is
            // read only when extraOptionAvailable is true and otherwise counts as checked.
            owner.listener.accept(new ProofLayerSettings(
                this.firstCheckBox.isChecked(),
                this.secondCheckBox.isChecked(),
                this.thirdCheckBox.isChecked(),
                this.fourthCheckBox.isChecked(),
                    this.fifthCheckBox != null && this.fifthCheckBox.isChecked(),
                owner.extraOptionAvailable.getAsBoolean() ? this.sixthCheckBox.isChecked() : true,
                this.seventhCheckBox.isChecked(),
                this.eighthCheckBox.isChecked(),
                this.ninthCheckBox.isChecked(),
                this.tenthCheckBox.isChecked(),
                this.eleventhCheckBox.isChecked(),
                this.twelfthCheckBox.isChecked(),
                selectedHolder[0]
            ));
        }

        dialog.dismiss();
    }

    public final HelpDialogState owner;
}
