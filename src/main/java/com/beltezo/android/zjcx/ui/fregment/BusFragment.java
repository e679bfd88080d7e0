/*
 * Hosts a two-tab bus screen in which the live_bus and transit radio buttons each swap a child
 * fragment into content_layout, and the sort button is shown only on the transit tab. onCreateView
 * reads the MainActivity tag to choose the first tab, and onDestroyView clears that tag. Both the
 * first pick and later checks go through showLiveBus and showTransit.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.activity.MainActivity;
import com.beltezo.android.zjcx.ui.activity.NavigationSettingActivity;

public class BusFragment extends BaseFragment {
	/**
	 * Navigation setting model passed to NavigationSettingActivity; starts at 0 and is refreshed
	 * from BusSharePre on each sort click.
	 */
	private int busModel = 0;
	@BindView(R.id.sort_button)
	TextView sortButton;
	@BindView(R.id.live_bus)
	RadioButton liveBus;
	@BindView(R.id.transit)
	RadioButton transit;
	@BindView(R.id.title_radio_group)
	RadioGroup titleRadioGroup;
	Unbinder unbinder;

	/**
	 * Child fragment now in content_layout, null until a tab is first shown; the show methods
	 * check its type so a tab is never replaced by a copy of itself.
	 */
	Fragment fragment;

	public BusFragment() {
		// Required empty public constructor
	}

	public static BusFragment newInstance() {
		BusFragment fragment = new BusFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, R.layout.fragment_bus);
		// An empty tag or "livebus" opens the live bus tab, and any other value opens transit.
		final String tag = getMainActivity().getTag();
		// Posted rather than run inline, so bind below has happened by the time it runs; the null
		// check covers a run after onDestroyView, once unbind has set the fields to null.
		Session.mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (liveBus == null || transit == null)
					return;
				if (TextUtils.isEmpty(tag)) {
					// setChecked fires onCheckChanged only if the button was unchecked, so the
					// direct call still shows the tab; if both run, the second stops at its
					// instanceof guard.
					liveBus.setChecked(true);
					showLiveBus();
				} else {
					if (TextUtils.equals(tag, "livebus")) {
						liveBus.setChecked(true);
						showLiveBus();
					} else {
						transit.setChecked(true);
						showTransit();
					}
				}
			}
		});
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With the tag cleared, the next view opens live bus unless MainActivity sets the tag
		// again.
		getMainActivity().setTag(null);
		unbinder.unbind();
	}

	@OnCheckedChanged({ R.id.live_bus, R.id.transit })
	public void onCheckChanged(RadioButton button, boolean checked) {
		// Both buttons report here, so the unchecked partner's false call is ignored.
		if (checked) {
			if (button.getId() == R.id.live_bus) {
				showLiveBus();
			} else {

				showTransit();
			}
		}
	}

	void showLiveBus() {
		sortButton.setVisibility(View.GONE);
		if (fragment instanceof LiveBusFragment)
			return;
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		fragment = LiveBusFragment.newInstance();
		ft.replace(R.id.content_layout, fragment);
		// Allows a commit after state is saved, which the posted first call can hit.
		ft.commitAllowingStateLoss();
	}

	void showTransit() {
		sortButton.setVisibility(View.VISIBLE);
		if (fragment instanceof TransitFragment)
			return;
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		fragment = TransitFragment.newInstance();
		ft.replace(R.id.content_layout, fragment);
		ft.commitAllowingStateLoss();
	}

	@Override
	public BasePresenter initPresenter() {
		return null;
	}

	MainActivity getMainActivity() {
		return (MainActivity) getActivity();
	}

	@OnClick(R.id.sort_button)
	public void onViewClicked() {
		if (busModel != BusSharePre.getNaviSetingModel()) {
			busModel = BusSharePre.getNaviSetingModel();

		}
		Intent intent = new Intent(getContext(), NavigationSettingActivity.class);
		intent.putExtra("busModel", busModel);
		startActivity(intent);
	}
}
