/*
 * Builds USSD strings for activating, changing and deactivating a pishvaz code, and hands each one
 * to the inherited callUSSD. onCreate sets up the action bar and the shared menu. It also attaches
 * a radio group listener that shows whichever code entry row matches the checked option.
 * clickPishvazAvtivate reads the checked option again at click time to pick both the entry box and
 * the prefix, so the radio group field must be set in onCreate before any click arrives.
 * Deactivation needs no input and sends a fixed string.
 */
package ir.solreza.mci.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import ir.solreza.mci.R;

public class PishvazActivity extends AbstractActivity {

    /**
     * Kept as a field because the listener and clickPishvazAvtivate both read its checked id after
     * onCreate has returned.
     */
    RadioGroup pishvaz_type_detect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pishvaz);
        ActionBar mActionbar = (ActionBar) findViewById(R.id.actionbar);
        mActionbar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.home));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        mActionbar.setTitle(getResources().getString(R.string.menu_pishvaz));
        mActionbar.setIndicatorEnabled(false);

        ImageView menu_pishvaz_img = (ImageView) findViewById(R.id.menu_pishvaz_img);
        // Marks this page's image in the shared menu as selected before setupMenu wires the menu
        // to the action bar.
        menu_pishvaz_img.setSelected(true);

        setupMenu(mActionbar);

        final LinearLayout code_pishvaz_activate = (LinearLayout) findViewById(R.id.code_pishvaz_activate);
        final LinearLayout code_pishvaz_change = (LinearLayout) findViewById(R.id.code_pishvaz_change);
        pishvaz_type_detect = (RadioGroup) findViewById(R.id.pishvaz_type_detect);

        pishvaz_type_detect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton)rGroup.findViewById(checkedId);
                boolean isChecked = checkedRadioButton.isChecked();
                // Only a button that has just become checked switches the rows. INVISIBLE rather
                // than GONE keeps the hidden row's space, so the layout does not shift when the
                // option changes.
                if (isChecked){
                    switch (pishvaz_type_detect.getCheckedRadioButtonId()){
                        case R.id.pishvaz_activate:
                            code_pishvaz_change.setVisibility(View.INVISIBLE);
                            code_pishvaz_activate.setVisibility(View.VISIBLE);
                            break;

                        case R.id.pishvaz_change:
                            code_pishvaz_activate.setVisibility(View.INVISIBLE);
                            code_pishvaz_change.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        });

        checkForceUpdate();

        hideKeyboard();

    }

    public void clickPishvazAvtivate(View view){

        String ussd="";
        switch (pishvaz_type_detect.getCheckedRadioButtonId()){
            case R.id.pishvaz_activate: {
                EditText code_box = (EditText) findViewById(R.id.code_pishvaz_activate_box);
                String code = String.valueOf(code_box.getText());
                // An empty box shows a toast and returns before callUSSD, so no string is sent
                // without a code.
                if (code.length() == 0) {
                    Toast.makeText(view.getContext(), getString(R.string.toast_enter_pishvaz_code), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // A non-empty code is appended to the activate prefix, e.g. 5678 gives
                    // "10*221*5678".
                    ussd = "10*221*" + code;
                }
                break;
            }

            case R.id.pishvaz_change: {
                EditText code_box = (EditText) findViewById(R.id.code_pishvaz_change_box);
                String code = String.valueOf(code_box.getText());
                if (code.length() == 0) {
                    Toast.makeText(view.getContext(), getString(R.string.toast_enter_pishvaz_code), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Same form with the change prefix, e.g. 1234 gives "10*222*1234".
                    ussd = "10*222*" + code;
                }
                break;
            }
        }

        callUSSD(ussd,view);

    }

    public void clickPishvazDeavtivate(View view){

        // A fixed string with no user input, so there is nothing to check before sending.
        String ussd = "10*223";
        callUSSD(ussd,view);

    }

    @Override
    public void onBackPressed() {
        // Overridden without calling super, so Back never runs the default finish and always goes
        // through the inherited goToDirect.
        goToDirect();
    }

}
