package app.binding;

import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Views of fragment_frequency (the word frequency screen). FrequencyFragment looks them up itself
 * and fills this holder; its root is the NestedScrollView the fragment returns.
 */
public final class FrequencyBinding {
    public AppCompatCheckBox cbCaseMatch;
    public AppCompatEditText etFrequencyText;
    public LinearLayout llTopWordsContainer;
    public AppCompatRadioButton rbPatternMatch;
    public AppCompatRadioButton rbSimpleMatch;
    public AppCompatRadioButton rbWordMatch;
    public RadioGroup rgMatchOptions;
    public TextView tvInputText;
    public TextView tvResult;
}
