/*
 * Hosts a PayFragment, built from the launching Intent, in a single frame container. It forwards
 * activity results, back presses, restarts and restored state to that fragment. The base
 * activity's button is hidden and the title shows the pay screen name.
 */
package oms.mmc.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import oms.mmc.R;
import oms.mmc.app.base.AppFragment;
import oms.mmc.app.fragment.BaseMMCFragmentActivity;

public class MMCPayActivity extends BaseMMCFragmentActivity {

	protected PayFragment fragment;

	public static final String TAG = MMCPayActivity.class.getSimpleName();

	@Override
	protected void setupButton(Button btn) {
		btn.setOnClickListener(new PayButtonListener(this));
	}

	@Override
	protected void hideButton(Button btn) {
		btn.setVisibility(View.GONE);
	}

	@Override
	protected void setupTitle(TextView title) {
		title.setText(R.string.com_mmc_pay_act_name);
	}

	protected boolean hasPayFragment() {
		// Returns true only when the fragment is set and is an AppFragment; every forwarding
		// method below checks this first.
		return fragment != null && fragment instanceof AppFragment;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (hasPayFragment()) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// The fragment sees the back press first, and the default behaviour runs only if it did
		// not consume it.
		final boolean consumed = hasPayFragment() && fragment.handleBackPressed();
		if (!consumed) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setShowButton(false);
		setShowLine(false);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.com_mmc_frame_layout);
		// A new fragment is created from the Intent on every onCreate, including after recreation.
		fragment = PayFragment.newInstance(getIntent());
		addFragment(R.id.com_mmc_frame_container, fragment);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (hasPayFragment()) {
			fragment.onActivityRestart();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		if (hasPayFragment()) {
			// The fragment restores its state before the superclass restore runs.
			fragment.restoreInstanceState(state);
		}
		super.onRestoreInstanceState(state);
	}
}
