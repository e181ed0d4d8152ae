package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

/**
 * Phone entry that rewrites the text after every edit into "+" followed by space-separated digit
 * groups.
 */
public class EnterPhoneNumberDialog extends BaseDialogFragment{
	
	public static final String PHONE_NUMBER = "PHONE_NUMBER";
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View v = inflater.inflate(R.layout.enter_phone_number_dialog, null);
		
		final EditText telnum = (EditText)v.findViewById(R.id.telnum);
		CustomTextView okButton =(CustomTextView)v.findViewById(R.id.btnOk);
		CustomTextView cancelButton =(CustomTextView)v.findViewById(R.id.btnCancel);
		telnum.setCursorVisible(true);
		
		telnum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}		
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}	
			@Override
			public void afterTextChanged(Editable s) {
				// Every non-digit, including the plus and spaces, is dropped before reformatting:
				// "+7 91a6" gives "7916".
				String phone_original = s.toString(); // вытаскиваем текущую строку
				String phone_num = "";
				
				for(int i = 0; i < phone_original.length(); i++) // проходимся по строке
				{
					if(phone_original.charAt(i) >= '0' && phone_original.charAt(i) <= '9') // если в строке символ цифра то добавляем его в поле строки в которой основной номер
					{
						phone_num += phone_original.charAt(i); 
					}
				}
				
				String phone_formated =null;//берем из предыдущей строки основной номер и расставляем пробелы в определённой последовательности
				
				if( phone_num.equals(""))
					{
					// With no digits left the field keeps a lone "+" rather than going empty.
					phone_formated= "+";
					}
				else{
					phone_formated = formatNumber(phone_num); 
					}
				
				// setText fires this watcher again; the second pass produces the same string and
				// stops here, which prevents endless recursion.
				if(!phone_formated.equals(phone_original)) // текст меняем только если форматирование что-то изменило
				{
					telnum.setText(phone_formated); // вставляем текст который получился в EditText

				}

				// The caret always jumps to the end, even after an edit in the middle.
				telnum.setSelection(telnum.getText().length()); //передвигаем каретку в конец

			}
		});
				
		
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getCallback().doButtonClick1(telnum.getText().toString());		
			}

		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {	
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		//Если получили аргументы - проинитим телефонный номер
		if(getArguments()!=null)
			{
				// This fires the watcher, so the passed number is shown formatted.
				telnum.setText(getArguments().getString(PHONE_NUMBER, ""));
			}
		
		
        
		Dialog d= new Dialog(getActivity(),com.example.onboarding.R.style.NewDialog);
		d.setContentView(v);
		d.setCancelable(true);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		d.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		
		return d;
	}
	
	/**
	 * Groups digits from the end as 2, 2, then threes, with the remainder leading: "79161234567"
	 * gives "+7 916 123 45 67", "1234" gives "+12 34". Empty input returns "" with no plus.
	 */
	public static String formatNumber(String str)
	{
		if(str.equals(""))return"";


		StringBuilder buf = new StringBuilder("");

		buf.setLength(0);



		int nbNumb = str.length();



		// цифры идут с конца; пробел после 2-й и 4-й цифры, затем после каждой третьей
		for(int n = nbNumb - 1 ; n > -1 ; n--)
		{
			int position = str.length()-n-1;
			buf.append(str.charAt(n));
			// No space after the first digit, so nothing sits between it and the plus.
			if( n!=0 )
				if( position%2==1 && position < 4)buf.append(' ');
				else if((position)%3==0 && position>3)buf.append(' ');
		}
		// Appended last so that after the reverse it comes first.
		buf.append('+');
		buf.reverse();

		String res = buf.toString();

		return res;
	}

	
	@Override
	public void onClick(View v) {

	}
}
