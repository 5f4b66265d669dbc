/*
 * Lets the user pick a country from a spinner built from the app's raw resources and remembers the
 * chosen position in shared preferences. It then opens either the counter screen for that country
 * or the records screen. initSpinner fills the spinner and restores the saved position. The
 * selection listener then keeps m_CountryName and the stored position in step, and the start
 * button reads m_CountryName when clicked.
 */
package com.lorviza.worldcounter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MainActivity extends Activity {
	private AdView adView;
	private Context m_Context;
	private String m_CountryName;
	private String PREFS_NAME = "PREFS_NAME";
	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());

		m_Context = getApplicationContext();

		Button startCounter = (Button) findViewById(R.id.startCounter);
		Button worldRecord = (Button) findViewById(R.id.worldRecords);

		initSpinner();

		startCounter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(m_Context,
						WorldCounterActivity.class);
				// m_CountryName is set only by the selection listener, so the counter screen
				// receives whatever country the spinner last reported.
				intent.putExtra("country", m_CountryName);
				startActivity(intent);

			}
		});

		worldRecord.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(m_Context, RecordsActivity.class);
				startActivity(intent);
			}
		});

	}

	private int loadPrefs() {
		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Returns 0, the first spinner entry, when no position has been saved yet.
		return prefs.getInt("flag", 0);
	}

	private void savePrefs(int id) {
		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("flag", id);
		editor.commit();
	}

	private void initSpinner() {
		// Each field of the raw resource class becomes one entry: its name is the label, and
		// looking that name up through getIdentifier gives the image id, so both lists share
		// indices.
		Field[] fields = R.raw.class.getFields();
		ArrayList<String> arr = new ArrayList<String>();
		ArrayList<Integer> countryImages = new ArrayList<Integer>();

		for (Field field : fields) {
			String countryName = field.getName();
			int result = getResources().getIdentifier(countryName, "raw",
					"com.lorviza.worldcounter");
			arr.add(countryName);
			 countryImages.add(result);

		}

		Spinner mySpinner = (Spinner) findViewById(R.id.spinner);

		mySpinner.setOnItemSelectedListener(new MyOnItemSelectedListener());

		SpinnerCustomAdapter adapter = new SpinnerCustomAdapter(m_Context,
				R.layout.row, arr, countryImages);
		mySpinner.setAdapter(adapter);
		// Restores the last saved position; savePrefs writes the position back on every selection.
		mySpinner.setSelection(loadPrefs());

	}

	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			m_CountryName = parent.getItemAtPosition(pos).toString();
			savePrefs(pos);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

}
