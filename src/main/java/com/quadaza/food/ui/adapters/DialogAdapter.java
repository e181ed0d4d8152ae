/*
 * Binds the rows of a DialogModel to a list in a mode that is read once at construction. In mode
 * 6, each row is an editable field: edits are written back into the row models and checked for
 * disallowed characters. In other modes, each row shows one or two text lines and a check box,
 * which acts as a radio button in mode 3 and as a check box in mode 2. Selection changes update
 * the models and call notifyDataSetChanged, so getView redraws every row from the model state.
 */
package com.quadaza.food.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.quadaza.food.models.DialogModel;
import com.quadaza.food.models.DialogRowModel;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class DialogAdapter extends BaseAdapter {

	private Context context;
	private DialogModel data;
	// only its length is used, as the number of rows
	private ViewGroup[] rows;

	// we will hold our current dialog view mode
	private int currentMode;

	/**
	 * Read once from the model; it backs getCount and most row binding.
	 */
	private ArrayList<DialogRowModel> rowsData;

	public DialogAdapter(Context c, DialogModel data) {
		this.context = c;
		this.data = data;

		// id have to be the same size of our data
		rows = new ViewGroup[data.getRowsData().size()];
		// The mode is fixed for the adapter's lifetime, so every inflated row uses the same layout
		// and recycled views always match the current mode.
		currentMode = data.getDialogOption();
		this.rowsData = this.data.getRowsData();
	}

	@Override
	public int getCount() {
		return rowsData.size();
	}

	@Override
	public Object getItem(int position) {
		return rowsData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			if (currentMode == 6) {
				view = inflater.inflate(
						R.layout.item_popup_edittext_chooser, null);
				viewHolder.itemView = view;
				viewHolder.errorLayout = (RelativeLayout) view
						.findViewById(R.id.relative_error_layout);
				viewHolder.editTextModeSecondRow = (CustomTextView) view
						.findViewById(R.id.dialog_edit_second_row_text);
				viewHolder.editTextFirstRow = (CustomEditText) view
						.findViewById(R.id.dialog_edit_first_row_text);
				// The tag holds the position the view is bound to; it is set again on every bind.
				// The text watcher and most bindings look rows up through this tag.
				viewHolder.editTextFirstRow.setTag(position);
			} else {
				view = inflater.inflate(R.layout.item_popup_chooser, null);
				viewHolder.itemView = view;
				viewHolder.checkBox1 = (CheckBox) view
						.findViewById(R.id.days_check_box);
				viewHolder.checkBox1.setTag(position);
				viewHolder.secondRow = (CustomTextView) view
						.findViewById(R.id.dialog_second_row_text);
				viewHolder.firstRow = (CustomTextView) view
						.findViewById(R.id.dialog_first_row_text);
			}
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		if (currentMode == 6) {
			// Removing the previous watcher first keeps the setText calls below from firing it and
			// writing the displayed text back into a model, and stops watchers from piling up on a
			// recycled field.
			viewHolder.editTextFirstRow.removeTextChangedListener(viewHolder.textWatcher);
			viewHolder.editTextFirstRow.setTag(position);
			// The tag was just set to position, so tag and position select the same row here.
			int tag = (Integer) viewHolder.editTextFirstRow.getTag();
			if (rowsData != null) {
				// A name is shown only when its trimmed length is above 1. For example, "A" clears
				// the field and shows the hint instead.
				if (rowsData.get(position).getFirstName() != null && rowsData.get(position).getFirstName().trim().length() > 1) {
					viewHolder.editTextFirstRow.setText(rowsData.get(tag)
							.getFirstName());
				} else {
					viewHolder.editTextFirstRow.setText("");
					viewHolder.editTextFirstRow.setHint(rowsData.get(tag)
							.getFirstNameHint());
				}
				viewHolder.editTextModeSecondRow.setText(rowsData.get(tag)
						.getSecondName());
				viewHolder.errorLayout
						.setVisibility(rowsData.get(tag).isErrorIsVisible() ? View.VISIBLE
								: View.GONE);
				// The watcher is kept in the holder so that the next bind can remove it.
				viewHolder.editTextFirstRow.addTextChangedListener(viewHolder.textWatcher = new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable editable) {
						// Each character of this string is tested on its own with contains, so any
						// one of them anywhere in the text flags the row. Example: "Ann2" contains
						// "2" and sets the error.
						String invalidChars = "1234567890@$#%&?|/'`~!*+-?<>[]{}\"";
						// The tag, not the captured position, chooses the row, so edits go to
						// whichever row the field is bound to now. The error flag is cleared
						// before the character scan, and errorLayout follows the flag the next
						// time the row is bound.
						data.getRowsData()
								.get((Integer) viewHolder.editTextFirstRow.getTag())
								.setFirstName(editable.toString());
						data.getRowsData()
								.get((Integer) viewHolder.editTextFirstRow.getTag())
								.setErrorIsVisible(false);
						viewHolder.editTextModeSecondRow
								.setVisibility(View.GONE);
						for (int i = 0; i < invalidChars.length(); i++) {
							if (editable.toString().contains(
									invalidChars.substring(i,
											i + 1))) {
								data.getRowsData()
										.get((Integer) viewHolder.editTextFirstRow
												.getTag()).setErrorIsVisible(true);
								// The second line is shown again only when the row has a second
								// name longer than one character.
								if (data.getRowsData()
										.get((Integer) viewHolder.editTextFirstRow
												.getTag()).getSecondName().length() > 1) {
									viewHolder.editTextModeSecondRow
											.setVisibility(View.VISIBLE);
								}
							}
						}
						// An emptied field gets its hint back.
						if (editable.length() == 0) {
							viewHolder.editTextFirstRow.setHint(rowsData
									.get((Integer) viewHolder.editTextFirstRow.getTag())
									.getFirstNameHint());
						}
					}
				});
			}
		} else {
			if (rowsData != null) {
				// setting the elements on the current view
				if (rowsData.get(position).getFirstName() != null) {
					viewHolder.firstRow.setText(rowsData.get(position)
							.getFirstName());
				}
				if (rowsData.get(position).getSecondName() != null) {
					viewHolder.secondRow.setText(rowsData.get(position)
							.getSecondName());
					viewHolder.secondRow.setVisibility(View.VISIBLE);
				} else {
					viewHolder.secondRow.setVisibility(View.GONE);
				}

				// The checked state always comes from the model, so recycled rows show the right
				// selection.
				viewHolder.checkBox1.setChecked(data.getRowsData()
						.get(position).isCheckBoxChecked());

				// modes 1 and 0 show no check box
				if (currentMode == 1) {
					viewHolder.checkBox1.setVisibility(View.GONE);
				}
				if (currentMode == 0) {
					viewHolder.checkBox1.setVisibility(View.GONE);
				}
				// setting the radiobutton selection style
				// the check box is not clickable, the row handles the selection
				// currentMode = 3 has radiobuttons
				// currentMode = 2 has checkboxes
				// currentMode = 1 has no selection
				if (currentMode == 3) {
					viewHolder.checkBox1.setBackground(context.getResources()
							.getDrawable(com.example.onboarding.R.drawable.radiobutton_selection));
					viewHolder.checkBox1.setClickable(false);
					// A click anywhere on the row selects it and clears every other index below
					// rows.length, which is the row count taken at construction. The list is then
					// refreshed so the radio buttons redraw.
					viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View clickedView) {
							data.getRowsData().get(position)
									.setCheckBoxChecked(true);
							// cancelling the rest of the items
							for (int i = 0; i < rows.length; i++) {
								if (i != position) {
									data.getRowsData().get(i)
											.setCheckBoxChecked(false);
									notifyDataSetChanged();
								}
							}
						}
					});

				}
				// selecting the checkbox style
				// currentMode = 2 has checkboxes
				if (currentMode == 2) {
					viewHolder.checkBox1.setBackground(context.getResources()
							.getDrawable(R.drawable.checkbox_selection));
					viewHolder.checkBox1.setChecked(rowsData.get(position).isCheckBoxChecked());
					// The click flips the model flag, and the refresh rebinds the check box from
					// the model.
					viewHolder.checkBox1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View clickedView) {
							data.getRowsData().get(position)
									.invertCheckBox();
							notifyDataSetChanged();
						}
					});
				}
			}
		}
		return view;
	}

	// this class responsibility is to hold all the
	// screen objects that may be used
	private class ViewHolder {
		View itemView;
		CustomTextView firstRow;
		CustomTextView secondRow;
		CustomTextView editTextModeSecondRow;
		CheckBox checkBox1;
		CustomEditText editTextFirstRow;
		RelativeLayout errorLayout;
		/**
		 * Kept so that a later bind of this holder can detach it.
		 */
		TextWatcher textWatcher;
	}

	/**
	 * Applies the margins only when the view's layout params support margins; otherwise the view
	 * is left as it is.
	 */
	private static void setMargins(View v, int l, int t, int r, int b) {
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v
					.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
		}
	}

}
