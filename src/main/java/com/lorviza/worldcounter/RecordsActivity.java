/*
 * Fetches the list of high-score records from a server on a background task and shows them as rows
 * of a table. GetRecordsTask shows a blocking progress dialog, asks the server with
 * Message.GET_RECORDS and parses the JSON reply with Gson into m_Records. Back on the UI thread it
 * dismisses the dialog and calls fillRecordsTable, which builds one row per record with rank, flag
 * image, name and score.
 */
package com.lorviza.worldcounter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import server.ClientConnectionUtils;
import server.Message;

import utils.Record;
import utils.Records;

public class RecordsActivity extends Activity {

	TableLayout countryTable;

	private ArrayList<Record> m_Records;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.records);

		countryTable = (TableLayout) findViewById(R.id.country_table);

		// The table stays empty until the task finishes, because rows are added only from
		// onPostExecute.
		new GetRecordsTask().execute();

	}

	public class GetRecordsTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progressDialog = new ProgressDialog(
				RecordsActivity.this);

		@Override
		protected void onPreExecute() {
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Loading records...");
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Object o = ClientConnectionUtils.sendObjectServer(Message.GET_RECORDS);
				// Any failure here, whether from the connection, the cast to String or parsing, is
				// caught below and leaves m_Records null, which onPostExecute treats as nothing to
				// show.
				m_Records=getRecords((String) o);
						

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		private ArrayList<Record> getRecords(String json) {
			Gson gson = new Gson();
			Records records = gson.fromJson(json, Records.class);
			return records.getRecords();
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
			if (m_Records != null) {
				fillRecordsTable();
			}
		}

	}

	private void printRecord(Record record) {
		System.out.println("------------");
		System.out.println("Name:" + record.getName());
		System.out.println("Country:" + record.getCountry());
		System.out.println("Score:" + record.getScore());
		System.out.println("Date:" + record.getDate());
		System.out.println("------------");
	}

	private void fillRecordsTable() {

		// Pixels per density-independent pixel, truncated to an int; the widths and padding below
		// are multiplied by it so they scale with screen density.
		final int dip = (int)  TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
                        .getDisplayMetrics());
		// The i <= 25 bound caps the table at 26 rows, indices 0 through 25, even when more
		// records arrive.
		for (int i = 0; i < m_Records.size() && i <= 25; i++) {
			TableRow row = new TableRow(this);

			TextView number = new TextView(this);
			number.setTextColor(getResources().getColor(R.color.green));
			TextView score = new TextView(this);
			score.setTextColor(getResources().getColor(R.color.red));

			TextView name = new TextView(this);
			name.setTextColor(getResources().getColor(R.color.blue));

			Record record = m_Records.get(i);
			// The record's country string is used as a raw resource name, matching the names the
			// spinner in MainActivity offers, to find the flag image.
			int result = getResources().getIdentifier(record.getCountry(), "raw",
					"com.lorviza.worldcounter");
			name.setText(record.getName());
			score.setText(record.getScore() + "");
			// Rank is shown one-based, so the first record reads 1.
			number.setText(i + 1 + "");
			
			name.setTypeface(null, Typeface.BOLD);
			score.setTypeface(null, Typeface.BOLD);
			number.setTypeface(null, Typeface.BOLD);

			name.setTextSize(15);
			score.setTextSize(15);
			number.setTextSize(15);
			name.setGravity(Gravity.LEFT);
			number.setWidth(50*dip);
			name.setWidth(150*dip);
			name.setPadding(10*dip, 0, 0, 0);
			ImageView image = new ImageView(this);
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					result);
			
			// The flag is scaled to a fixed 50 by 50 raw pixels, unlike the dip-based widths of
			// the text columns.
			Bitmap resizedbitmap=Bitmap.createScaledBitmap(bitmap, 50, 50, false);
			image.setImageBitmap(resizedbitmap);

			row.addView(number);
			row.addView(image);
			row.addView(name);
			row.addView(score);

			countryTable.addView(row, new TableLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		}

	}

}
