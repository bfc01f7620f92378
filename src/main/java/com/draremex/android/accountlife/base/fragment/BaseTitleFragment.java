package com.draremex.android.accountlife.fragment;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.TitleBar;

/**
 * 带有统一标题的fragment
 * 
 * 
 */
public abstract class BaseTitleFragment extends BaseTabFragment implements TitleBar.OnTitleListener
{
	/**
	 * Subclass layouts must contain a view with id tb, because the binding treats it as required.
	 */
	@Bind(R.id.tb)
	TitleBar tb;


	@Override
    protected void initTitleBar() {
        super.initTitleBar();
		// The fragment handles its own title clicks. All handlers below are empty defaults for
		// subclasses to override.
		tb.setOnTitleListener(this);
    }

    @Override
	public void onTitleRightClick() {
    }

	@Override
	public void onTitleBackClick() {
    }

	@Override
	public void onTitleLeftClick() {
    }

	@Override
	public void onTitleTextClick() {
    }

	@Override
	public void onTitleSearchClick() {
    }

	@Override
	public void onTitleMenuClick() {
    }
}
