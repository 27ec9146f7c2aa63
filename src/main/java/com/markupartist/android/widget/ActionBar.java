/*
 * Inflates its own layout into the bar, keeps references to the child views, and lets a hosting
 * screen set the title and support text, show or hide two views, and attach one home action. The
 * home button's clicks are only routed once setHomeAction has run, because that call registers the
 * bar as the button's listener and stores the Action that onClick then forwards to. IntentAction
 * is a ready-made Action that reports a fixed drawable and starts a fixed Intent from the Context
 * it was given.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.markupartist.android.widget.actionbar.R;

/**
 * The screens' own action bar: home button, back indicator, title and support number.
 */
public class ActionBar extends RelativeLayout implements View.OnClickListener {

    private ScaleImageView mHomeBtn;
    private View mBackIndicator;
    private TextView mTitleView;
    private TextView mSupportView;
    private View mIndicator;
    private Action mHomeAction;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children to the bar itself, which is what
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.actionbar, this);

        mHomeBtn = (ScaleImageView) findViewById(R.id.actionbar_home_btn);
        mBackIndicator = findViewById(R.id.actionbar_home_is_back);
        mTitleView = (TextView) findViewById(R.id.actionbar_title);
        mSupportView = (TextView) findViewById(R.id.actionbar_support);
        mIndicator = findViewById(R.id.indicator);
    }

    /**
     * Stores the action, points the button's clicks at this bar and shows the action's drawable;
     * calling it again replaces the earlier action for all later clicks.
     */
    public void setHomeAction(Action action) {
        mHomeAction = action;
        mHomeBtn.setOnClickListener(this);
        mHomeBtn.setImageResource(action.getDrawable());
    }

    public void setDisplayHomeAsUpEnabled(boolean show) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        mBackIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setIndicatorEnabled(boolean show) {
        mIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setPoshtibani(String poshtibani) {
        mSupportView.setText(poshtibani);
    }

    public ScaleImageView getmHomeBtn() {
        return mHomeBtn;
    }

    @Override
    public void onClick(View view) {
        mHomeAction.performAction(view);
    }

    public interface Action {
        int getDrawable();

        void performAction(View view);
    }

    public static class IntentAction implements Action {
        private Context mContext;
        private Intent mIntent;
        private int mDrawable;

        public IntentAction(Context context, Intent intent, int drawable) {
            mContext = context;
            mIntent = intent;
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public void performAction(View view) {
            mContext.startActivity(mIntent);
        }
    }
}
