/*
 * A fragment that shows the about page by inflating R.layout.detail, with no other state or logic.
 */
package jp.co.garrovia.kakugen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The about page: the app's description from R.layout.detail.
 */
public class detail extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false leaves attaching the view to container to the fragment manager.
		return inflater.inflate(R.layout.detail, container, false);
	}

}
