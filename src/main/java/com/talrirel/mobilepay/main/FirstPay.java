package com.talrirel.mobilepay.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirel.mobilepay.ui.LayoutFirstPay;
import com.talrirel.mobilepay.ui.LayoutKeyboard;
import com.talrirel.mobilepay.util.AssetsHelper;
import com.talrirel.mobilepay.util.HttpUtil;
import com.talrirel.mobilepay.util.MD5Encrypt;
import com.talrirel.mobilepay.util.RSAEncrypt;
import com.talrirel.mobilepay.view.AgreementDialog;
import com.talrirel.mobilepay.view.OrderDetailDialog;
import com.talrirel.mobilepay.view.SpinnerMonthButton;
import com.talrirel.mobilepay.view.SpinnerTypeButton;
import com.talrirel.mobilepay.view.SpinnerYearButton;
import com.talrirel.mobilepay.view.WaittingDialog;
import com.talrirel.mobilepay.view.WrongInfoDialog;
import com.talrirel.mobilepay.vo.OrderInfo;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.message.BasicNameValuePair;

public class FirstPay extends Activity {
	private static final int STATE_0 = 0;
	private static final int STATE_1 = 1;
	private static final int STATE_2 = 2;
	private static final int STATE_3 = 3;
	private static final int STATE_4 = 4;
	
	OrderInfo orderInfo;
	Thread workerThread;
	Bitmap currentBitmap;
	
	MyCount countDownTimer;
	boolean timerRunning;
	SmsCount smsCountDownTimer;
    String rsaPublicKey;
    String encryptedValidDate;
    String orderState;
    String expiryYear = "";
    String expiryMonth = "";
    String identityType = "";
    String cardHolderName = "";
    String cardNumber = "";
    String cvn2 = "";
    String identityCode = "";
    String smsCode = "";
    
    LayoutFirstPay firstPayLayout;
    PopupWindow keyboardPopup;
    
    static CheckBox agreeCheckBox;
    
    SpinnerYearButton	yearSpinner;
    SpinnerMonthButton	monthSpinner;
    SpinnerTypeButton	typeSpinner;
    
    WaittingDialog waitingDialog = null;
    AgreementDialog agreementDialog = null;
    OrderDetailDialog orderDetailDialog = null;
    WrongInfoDialog wrongInfoDialog = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);  
        AppManager.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		
		firstPayLayout = new LayoutFirstPay(this);
		setContentView(firstPayLayout);
		
		orderInfo = AppManager.getInstance().getOrderInfo();
        rsaPublicKey = RSAEncrypt.getPublicKey();
        
        mobileNumberView = firstPayLayout.getMobileView();
        amountView  = firstPayLayout.getOrderDetailLabel();
        paymentTipView = firstPayLayout.getTipView();
        agreementLinkView = firstPayLayout.getAgreementView();
        cardNumberEdit = firstPayLayout.getCardNumberEdit();
        cvnEdit = firstPayLayout.getCvvEdit();
        cardHolderEdit = firstPayLayout.getNameEdit();
        backgroundView = firstPayLayout.getRootLayout();
        titleView = firstPayLayout.getTitleView();
        tipLayout = firstPayLayout.getOrderDetailRow();
        identityCodeEdit = firstPayLayout.getIdEdit();
        smsCodeEdit = firstPayLayout.getSmsCodeEdit();
        yearSpinner = firstPayLayout.getYearSpinner();
        monthSpinner = firstPayLayout.getMonthSpinner();
        typeSpinner = firstPayLayout.getCertTypeSpinner();
        
        confirmButton = firstPayLayout.getOrderDetailButton();
        cancelButton = firstPayLayout.getCaptchaButton();
        smsCodeButton = firstPayLayout.getConfirmButton();
        
		agreeCheckBox = firstPayLayout.getAgreeCheckBox();
		
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "btn_simple.9.png");
		confirmButtonSimpleBg = new BitmapDrawable(currentBitmap);
		cancelButtonSimpleBg = new BitmapDrawable(currentBitmap);
		smsCodeButtonSimpleBg = new BitmapDrawable(currentBitmap);
		
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "btn_pressed.9.png");
		confirmButtonPressedBg = new BitmapDrawable(currentBitmap);
		cancelButtonPressedBg = new BitmapDrawable(currentBitmap);
		smsCodeButtonPressedBg = new BitmapDrawable(currentBitmap);
		
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "spinner_simple.9.png");
		monthSpinnerSimpleBg = new BitmapDrawable(currentBitmap);
		yearSpinnerSimpleBg = new BitmapDrawable(currentBitmap);
		typeSpinnerSimpleBg = new BitmapDrawable(currentBitmap);
		
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "spinner_pressed.9.png");
		monthSpinnerPressedBg = new BitmapDrawable(currentBitmap);
		yearSpinnerPressedBg = new BitmapDrawable(currentBitmap);
		typeSpinnerPressedBg = new BitmapDrawable(currentBitmap);
		
		setBackgrounds();
		
		fillOrderInfo();

		initInputs();

		initSpinnerListeners();

		initButtonListeners();
		
		checkAgreement();
	}
	
	
	private static int dip2px(Context context, float f) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * f + 0.5F);
    }

	Editable focusedEditable;
	Button keyButton0;
	Button keyButton1;
	Button keyButton2;
	Button keyButton3;
	Button keyButton4;
	Button keyButton5;
	Button keyButton6;
	Button keyButton7;
	Button keyButton8;
	Button keyButton9;
	Button keyDeleteButton;
	Button keyCompleteButton;

	// Returns the digits 0-9 in random order for the key layout
	static int[] shuffleDigits() {
	    Random random = new Random();
	    int[] result = new int[10];
	    boolean isZeroAvaliable = true;
	    boolean isDigitAvaliable = false;
	    for (int i = 0; i < 10; i++) {
	        boolean isNeedMoreDigit = true;
	        while (isNeedMoreDigit) {
	            int value = random.nextInt(10);
	            if (value == 0 && isZeroAvaliable) {
	                isZeroAvaliable = false;
	                isNeedMoreDigit = false;
	            }
	            for (int digit : result) {
	                if (value == digit) {
	                    isDigitAvaliable = false;
	                    break;
	                } else {
	                    isDigitAvaliable = true;
	                }
	            }
	            if (isDigitAvaliable) {
	                result[i] = value;
	                break;
	            }
	        }
	    }

	    return result;
	}

	
	public static void checkAgreementIfUnchecked() {
		if (!agreeCheckBox.isChecked()) {
			agreeCheckBox.setChecked(true);
		}
	}
	
	private static void checkAgreement() {
		agreeCheckBox.setChecked(true);
	}
	
	
	private void showKeyboard(final EditText v) {
		focusedEditable = v.getEditableText();
		
	    LayoutKeyboard keyboardLayout = new LayoutKeyboard(FirstPay.this);
	    Display display = getWindowManager().getDefaultDisplay();
	    final RelativeLayout rootView = firstPayLayout.getRootLayout();
	    int height = display.getHeight();
	    
	    int totalHeight = 0;
	    
	    if (height < 860) {
	        totalHeight = height / 6;
	    } else {
	        totalHeight = 210;
	    }
	    
	    keyboardPopup = new PopupWindow(keyboardLayout, display.getWidth(), dip2px(FirstPay.this, totalHeight), false);
	    keyboardPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	    keyboardPopup.update();
	    
	    
	    keyButton0 = keyboardLayout.getKey0();
	    keyButton1 = keyboardLayout.getKey1();
	    keyButton2 = keyboardLayout.getKey2();
	    keyButton3 = keyboardLayout.getKey3();
	    keyButton4 = keyboardLayout.getKey4();
	    keyButton5 = keyboardLayout.getKey5();
	    keyButton6 = keyboardLayout.getKey6();
	    keyButton7 = keyboardLayout.getKey7();
	    keyButton8 = keyboardLayout.getKey8();
	    keyButton9 = keyboardLayout.getKey9();
	    keyDeleteButton = keyboardLayout.getDeleteButton();
	    keyCompleteButton = keyboardLayout.getConfirmButton();

	    int[] keys = shuffleDigits();
	    keyButton0.setText(keys[0] + "");
	    keyButton1.setText(keys[1] + "");
	    keyButton2.setText(keys[2] + "");
	    keyButton3.setText(keys[3] + "");
	    keyButton4.setText(keys[4] + "");
	    keyButton5.setText(keys[5] + "");
	    keyButton6.setText(keys[6] + "");
	    keyButton7.setText(keys[7] + "");
	    keyButton8.setText(keys[8] + "");
	    keyButton9.setText(keys[9] + "");
	    
	    currentBitmap = AssetsHelper.loadBitmap(this, "key_complete_simple.9.png");
	    completeKeySimpleBg = new BitmapDrawable(currentBitmap);
	    currentBitmap = AssetsHelper.loadBitmap(this, "key_complete_pressed.9.png");
	    completeKeyPressedBg = new BitmapDrawable(currentBitmap);
	    currentBitmap = AssetsHelper.loadBitmap(this, "key_delete_simple.9.png");
	    deleteKeySimpleBg = new BitmapDrawable(currentBitmap);
	    currentBitmap = AssetsHelper.loadBitmap(this, "key_delete_pressed.9.png");
	    deleteKeyPressedBg = new BitmapDrawable(currentBitmap);
	    currentBitmap = AssetsHelper.loadBitmap(this, "key_simple.9.png");
	    keyButton1SimpleBg = new BitmapDrawable(currentBitmap);
	    keyButton2SimpleBg = new BitmapDrawable(currentBitmap);
	    keyButton3SimpleBg = new BitmapDrawable(currentBitmap);
	    keyButton4SimpleBg = new BitmapDrawable(currentBitmap);
	    keyButton5SimpleBg = new BitmapDrawable(currentBitmap);
	    keyButton6SimpleBg = new BitmapDrawable(currentBitmap);
	    keyButton7SimpleBg = new BitmapDrawable(currentBitmap);
	    keyButton8SimpleBg = new BitmapDrawable(currentBitmap);
	    keyButton9SimpleBg = new BitmapDrawable(currentBitmap);
	    keyButton0SimpleBg = new BitmapDrawable(currentBitmap);
	    currentBitmap = AssetsHelper.loadBitmap(this, "key_pressed.9.png");
	    keyButton1PressedBg = new BitmapDrawable(currentBitmap);
	    keyButton2PressedBg = new BitmapDrawable(currentBitmap);
	    keyButton3PressedBg = new BitmapDrawable(currentBitmap);
	    keyButton4PressedBg = new BitmapDrawable(currentBitmap);
	    keyButton5PressedBg = new BitmapDrawable(currentBitmap);
	    keyButton6PressedBg = new BitmapDrawable(currentBitmap);
	    keyButton7PressedBg = new BitmapDrawable(currentBitmap);
	    keyButton8PressedBg = new BitmapDrawable(currentBitmap);
	    keyButton9PressedBg = new BitmapDrawable(currentBitmap);
	    keyButton0PressedBg = new BitmapDrawable(currentBitmap);
	    
	    
	    keyButton0.setBackgroundDrawable(keyButton0SimpleBg);
	    keyButton1.setBackgroundDrawable(keyButton1SimpleBg);
	    keyButton2.setBackgroundDrawable(keyButton2SimpleBg);
	    keyButton3.setBackgroundDrawable(keyButton3SimpleBg);
	    keyButton4.setBackgroundDrawable(keyButton4SimpleBg);
	    keyButton5.setBackgroundDrawable(keyButton5SimpleBg);
	    keyButton6.setBackgroundDrawable(keyButton6SimpleBg);
	    keyButton7.setBackgroundDrawable(keyButton7SimpleBg);
	    keyButton8.setBackgroundDrawable(keyButton8SimpleBg);
	    keyButton9.setBackgroundDrawable(keyButton9SimpleBg);
	    keyDeleteButton.setBackgroundDrawable(deleteKeySimpleBg);
	    keyCompleteButton.setBackgroundDrawable(completeKeySimpleBg);
	    
	    keyButton0.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View view) {
	        	Editable editable = v.getEditableText();
	        	int start = v.getSelectionStart();
	        	CharSequence content = keyButton0.getText();
	        	if (start >= 0) {
					int digit = content.charAt(0) - '0';
					editable.insert(start, String.valueOf(digit));
				}
	        }
	    });
	    keyButton0.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                keyButton0.setBackgroundDrawable(keyButton0PressedBg);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        keyButton0.setBackgroundDrawable(keyButton0SimpleBg);
                        break;
                }
                return false;
            }
	    });
	    keyButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	Editable editable = v.getEditableText();
            	int start = v.getSelectionStart();
            	CharSequence content = keyButton1.getText();
            	if (start >= 0) {
					int digit = content.charAt(0)-'0';
					editable.insert(start, String.valueOf(digit));
				}
            }
	    });
	    keyButton1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                keyButton1.setBackgroundDrawable(keyButton1PressedBg);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        keyButton1.setBackgroundDrawable(keyButton1SimpleBg);
                        break;
                }
                return false;
            }
	    });
	    keyButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	Editable editable = v.getEditableText();
            	int start = v.getSelectionStart();
            	CharSequence content = keyButton2.getText();
            	if (start >= 0) {
					int digit = content.charAt(0)-'0';
					editable.insert(start, String.valueOf(digit));
				}
            }
	    });
	    keyButton2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                keyButton2.setBackgroundDrawable(keyButton2PressedBg);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        keyButton2.setBackgroundDrawable(keyButton2SimpleBg);
                        break;
                }
                return false;
            }
	    });
	    keyButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	Editable editable = v.getEditableText();
            	int start = v.getSelectionStart();
            	CharSequence content = keyButton3.getText();
            	if (start >= 0) {
					int digit = content.charAt(0)-'0';
					editable.insert(start, String.valueOf(digit));
				}
            }
	    });
	    keyButton3.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                keyButton3.setBackgroundDrawable(keyButton3PressedBg);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        keyButton3.setBackgroundDrawable(keyButton3SimpleBg);
                        break;
                }
                return false;
            }
	    });
	    keyButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	Editable editable = v.getEditableText();
            	int start = v.getSelectionStart();
            	CharSequence content = keyButton4.getText();
            	if (start >= 0) {
					int digit = content.charAt(0)-'0';
					editable.insert(start, String.valueOf(digit));
				}
            }
	    });
	    keyButton4.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                keyButton4.setBackgroundDrawable(keyButton4PressedBg);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        keyButton4.setBackgroundDrawable(keyButton4SimpleBg);
                        break;
                }
                return false;
            }
	    });
	    keyButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	Editable editable = v.getEditableText();
            	int start = v.getSelectionStart();
            	CharSequence content = keyButton5.getText();
            	if (start >= 0) {
					int digit = content.charAt(0)-'0';
					editable.insert(start, String.valueOf(digit));
				}
            }
	    });
	    keyButton5.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                keyButton5.setBackgroundDrawable(keyButton5PressedBg);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        keyButton5.setBackgroundDrawable(keyButton5SimpleBg);
                        break;
                }
                return false;
            }
	    });
	    keyButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	Editable editable = v.getEditableText();
            	int start = v.getSelectionStart();
            	CharSequence content = keyButton6.getText();
            	if (start >= 0) {
					int digit = content.charAt(0)-'0';
					editable.insert(start, String.valueOf(digit));
				}
            }
	    });
	    keyButton6.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                keyButton6.setBackgroundDrawable(keyButton6PressedBg);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        keyButton6.setBackgroundDrawable(keyButton6SimpleBg);
                        break;
                }
                return false;
            }
	    });
	    keyButton7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	Editable editable = v.getEditableText();
            	int start = v.getSelectionStart();
            	CharSequence content = keyButton7.getText();
				if (start >= 0) {
					int digit = content.charAt(0)-'0';
					editable.insert(start, String.valueOf(digit));
				}
            }
	    });
	    keyButton7.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                keyButton7.setBackgroundDrawable(keyButton7PressedBg);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        keyButton7.setBackgroundDrawable(keyButton7SimpleBg);
                        break;
                }
                return false;
            }
	    });
	    keyButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	Editable editable = v.getEditableText();
            	int start = v.getSelectionStart();
            	CharSequence content = keyButton8.getText();
            	if (start >= 0) {
					int digit = content.charAt(0)-'0';
					editable.insert(start, String.valueOf(digit));
				}
            }
	    });
	    keyButton8.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                keyButton8.setBackgroundDrawable(keyButton8PressedBg);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        keyButton8.setBackgroundDrawable(keyButton8SimpleBg);
                        break;
                }
                return false;
            }
	    });
	    keyButton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	Editable editable = v.getEditableText();
            	int start = v.getSelectionStart();
            	CharSequence content = keyButton9.getText();
            	if (start >= 0) {
					int digit = content.charAt(0)-'0';
					editable.insert(start, String.valueOf(digit));
				}
            }
	    });
	    keyButton9.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                keyButton9.setBackgroundDrawable(keyButton9PressedBg);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        keyButton9.setBackgroundDrawable(keyButton9SimpleBg);
                        break;
                }
                return false;
            }
	    });
	    keyDeleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	Editable editable = v.getEditableText();
				int start = v.getSelectionStart();
				if (editable != null && editable.length() > 0) {
					if (start > 0) {
						editable.delete(start - 1, start);
					}
				}
            }
	    });
	    keyDeleteButton.setOnLongClickListener(new View.OnLongClickListener() {
	        public boolean onLongClick(View view) {
	            focusedEditable.clear();
	            return true;
	        }
	    });
	    keyDeleteButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
            	keyDeleteButton.setBackgroundDrawable(deleteKeyPressedBg);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    	keyDeleteButton.setBackgroundDrawable(deleteKeySimpleBg);
                        break;
                }
                return false;
            }
	    });
	    
	    keyCompleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	keyboardPopup.dismiss();
            	keyboardPopup = null;
            }
	    });
	    keyCompleteButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
            	keyCompleteButton.setBackgroundDrawable(completeKeyPressedBg);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    	keyCompleteButton.setBackgroundDrawable(completeKeySimpleBg);
                        break;
                }
                return false;
            }
	    });
	}

    private TextView		mobileNumberView;
    EditText		cardNumberEdit;
    InputMethodManager cardNumberImm;
    EditText		cvnEdit;
    InputMethodManager cvnImm;
    EditText		cardHolderEdit;
    EditText		identityCodeEdit;
    EditText		smsCodeEdit;
    InputMethodManager	yearSpinnerImm;
    InputMethodManager	monthSpinnerImm;
    InputMethodManager	typeSpinnerImm;
    private Button			confirmButton;
    Button			cancelButton;
    Button			smsCodeButton;
    BitmapDrawable confirmButtonSimpleBg;
    BitmapDrawable confirmButtonPressedBg;
    BitmapDrawable smsCodeButtonSimpleBg;
    BitmapDrawable smsCodeButtonPressedBg;
    BitmapDrawable cancelButtonSimpleBg;
    BitmapDrawable cancelButtonPressedBg;
	BitmapDrawable keyButton1SimpleBg;
	BitmapDrawable keyButton1PressedBg;
	BitmapDrawable keyButton2SimpleBg;
	BitmapDrawable keyButton2PressedBg;
	BitmapDrawable keyButton3SimpleBg;
	BitmapDrawable keyButton3PressedBg;
	BitmapDrawable keyButton4SimpleBg;
	BitmapDrawable keyButton4PressedBg;
	BitmapDrawable keyButton5SimpleBg;
	BitmapDrawable keyButton5PressedBg;
	BitmapDrawable keyButton6SimpleBg;
	BitmapDrawable keyButton6PressedBg;
	BitmapDrawable keyButton7SimpleBg;
	BitmapDrawable keyButton7PressedBg;
	BitmapDrawable keyButton8SimpleBg;
	BitmapDrawable keyButton8PressedBg;
	BitmapDrawable keyButton9SimpleBg;
	BitmapDrawable keyButton9PressedBg;
	BitmapDrawable keyButton0SimpleBg;
	BitmapDrawable keyButton0PressedBg;
	BitmapDrawable completeKeySimpleBg;
	BitmapDrawable completeKeyPressedBg;
	BitmapDrawable deleteKeySimpleBg;
	BitmapDrawable deleteKeyPressedBg;
	BitmapDrawable monthSpinnerSimpleBg;
	BitmapDrawable monthSpinnerPressedBg;
	BitmapDrawable yearSpinnerSimpleBg;
	BitmapDrawable yearSpinnerPressedBg;
	BitmapDrawable typeSpinnerSimpleBg;
	BitmapDrawable typeSpinnerPressedBg;
	
	private View	backgroundView;
	private TextView		titleView;
	private RelativeLayout	tipLayout;

	private TextView		amountView;
	private TextView		paymentTipView;
	private TextView		agreementLinkView;
	
	private void setBackgrounds() {
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "activity_normal.jpg");
		BitmapDrawable bg = new BitmapDrawable(currentBitmap);
		backgroundView.setBackgroundDrawable(bg);
		
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "title.9.png");
		BitmapDrawable titleBg = new BitmapDrawable(currentBitmap);
		titleView.setBackgroundDrawable(titleBg);
		
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "tip.9.png");
		BitmapDrawable tipBg = new BitmapDrawable(currentBitmap);
		tipLayout.setBackgroundDrawable(tipBg);
		
		confirmButton.setBackgroundDrawable(confirmButtonSimpleBg);
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "edittext.9.png");
		BitmapDrawable editTextBg = new BitmapDrawable(currentBitmap);
		cardNumberEdit.setBackgroundDrawable(editTextBg);
		
		monthSpinner.setBackgroundDrawable(monthSpinnerSimpleBg);
		yearSpinner.setBackgroundDrawable(yearSpinnerSimpleBg);
		typeSpinner.setBackgroundDrawable(typeSpinnerSimpleBg);
		
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "edittext.9.png");
		BitmapDrawable cvnEditBg = new BitmapDrawable(currentBitmap);
		cvnEdit.setBackgroundDrawable(cvnEditBg);
		
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "edittext.9.png");
		BitmapDrawable nameEditBg = new BitmapDrawable(currentBitmap);
		cardHolderEdit.setBackgroundDrawable(nameEditBg);
		
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "edittext.9.png");
		BitmapDrawable idEditBg = new BitmapDrawable(currentBitmap);
		identityCodeEdit.setBackgroundDrawable(idEditBg);
		
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "edittext.9.png");
		BitmapDrawable smsCodeEditBg = new BitmapDrawable(currentBitmap);
		smsCodeEdit.setBackgroundDrawable(smsCodeEditBg);
		
		cancelButton.setBackgroundDrawable(cancelButtonSimpleBg);
		smsCodeButton.setBackgroundDrawable(smsCodeButtonSimpleBg);
	}
	
    private void fillOrderInfo() {
    	mobileNumberView.setText(orderInfo.getMobileNumber());
    	paymentTipView.setText("您已选择" + orderInfo.getBankInfo().getBankName() + "快捷支付,请尽快完成信息填写");
        String payOrderAmount = orderInfo.getOrderAmount();
        BigDecimal bigDecimal = new BigDecimal(payOrderAmount);
        amountView.setText("订单金额: " + bigDecimal.setScale(2) + " 元");
        agreementLinkView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (agreementDialog == null) {
                    agreementDialog = AgreementDialog.create(FirstPay.this, "服务协议", "http://www.paysite.example/public/mobile/app_faremer.html");
                }

                agreementDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                agreementDialog.show();
            }
        });
		
	}


	private void initInputs() {
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (	cardNumberEdit.getText().length() > 0
						&& cvnEdit.getText().length() > 0
						&& cardHolderEdit.getText().length() > 0
						&& identityCodeEdit.getText().length() > 0
						&& smsCodeEdit.getText().length() > 0) {
					confirmButton.setEnabled(true);
				} else {
					confirmButton.setEnabled(false);
				}
			}};
		

		cardNumberEdit.addTextChangedListener(watcher);
		cvnEdit.addTextChangedListener(watcher);
		cardHolderEdit.addTextChangedListener(watcher);
		identityCodeEdit.addTextChangedListener(watcher);
		smsCodeEdit.addTextChangedListener(watcher);
		
		cardNumberImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		//隐藏软键盘，防止获得焦点的时候弹出自带软件盘  
        if (Build.VERSION.SDK_INT < 11) {  
        	cardNumberEdit.setInputType(InputType.TYPE_NULL);  
        } else {  
            if (Build.VERSION.SDK_INT > 15) {  
            	cardNumberEdit.setInputType(InputType.TYPE_NULL);  
            } else {  
                getWindow().setSoftInputMode(  
                		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN  
                );  
                try {  
                    Method setShowSoftInputOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus",Boolean.TYPE);  
                    setShowSoftInputOnFocus.setAccessible(true);  
                    setShowSoftInputOnFocus.invoke(cardNumberEdit, false);  
                } catch(Exception e) {  
  
                }  
            }  
        }
        cardNumberEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
	            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
	            //隐藏软键盘，防止获得焦点的时候弹出自带软件盘  
	            if (Build.VERSION.SDK_INT < 11) {  
	        	    cardNumberEdit.setInputType(InputType.TYPE_NULL);  
	            } else {  
	                if (Build.VERSION.SDK_INT > 15) {  
	                	cardNumberEdit.setInputType(InputType.TYPE_NULL);  
	                } else {  
	                    getWindow().setSoftInputMode(  
	                    		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN  
	                    );  
	                    try {  
	                        Method setShowSoftInputOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus",Boolean.TYPE);  
	                        setShowSoftInputOnFocus.setAccessible(true);  
	                        setShowSoftInputOnFocus.invoke(cardNumberEdit, false);  
	                    } catch(Exception e) {  
	  
	                    }  
	                }  
	            }  
				if (imm.isActive() && keyboardPopup == null) {
					//隐藏系统键盘，显示自定义键盘
					imm.hideSoftInputFromWindow(cardNumberEdit.getWindowToken(), 0);  
					cardNumberEdit.setInputType(InputType.TYPE_NULL);  
					showKeyboard(cardNumberEdit);
				}
		        return false;  
			} 
        });
        
		cvnImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		//隐藏软键盘，防止获得焦点的时候弹出自带软件盘  
        if (Build.VERSION.SDK_INT < 11) {  
        	cvnEdit.setInputType(InputType.TYPE_NULL);  
        } else {  
            if (Build.VERSION.SDK_INT > 15) {  
            	cvnEdit.setInputType(InputType.TYPE_NULL);  
            } else {  
                getWindow().setSoftInputMode(  
                		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN  
                );  
                try {  
                    Method setShowSoftInputOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus",Boolean.TYPE);  
                    setShowSoftInputOnFocus.setAccessible(true);  
                    setShowSoftInputOnFocus.invoke(cvnEdit, false);  
                } catch(Exception e) {  
  
                }  
            }  
        }
        cvnEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
	            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
	            //隐藏软键盘，防止获得焦点的时候弹出自带软件盘  
	            if (Build.VERSION.SDK_INT < 11) {  
	        	    cvnEdit.setInputType(InputType.TYPE_NULL);  
	            } else {  
	                if (Build.VERSION.SDK_INT > 15) {  
	                	cvnEdit.setInputType(InputType.TYPE_NULL);  
	                } else {  
	                    getWindow().setSoftInputMode(  
	                    		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN  
	                    );  
	                    try {  
	                        Method setShowSoftInputOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus",Boolean.TYPE);  
	                        setShowSoftInputOnFocus.setAccessible(true);  
	                        setShowSoftInputOnFocus.invoke(cvnEdit, false);  
	                    } catch(Exception e) {  
	  
	                    }  
	                }  
	            }  
				if (imm.isActive() && keyboardPopup == null) {
					//隐藏系统键盘，显示自定义键盘
					imm.hideSoftInputFromWindow(cvnEdit.getWindowToken(), 0);  
					cvnEdit.setInputType(InputType.TYPE_NULL);  
					showKeyboard(cvnEdit);
				}
		        return false;  
			} 
        });
        
		cardHolderEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
	            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
				View view = getCurrentFocus();  
				if (view != null && view instanceof EditText) {
			        if (imm.isActive() && keyboardPopup != null) {
						keyboardPopup.dismiss();
						keyboardPopup = null;
					}
				}
		        return false;  
			} 
        });
        
		identityCodeEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
        		View view = getCurrentFocus();  
				if (view != null && view instanceof EditText) {
					if (imm.isActive() && keyboardPopup != null) {
						keyboardPopup.dismiss();
						keyboardPopup = null;
					}
				}
		        return false;  
			}
        });
        
		smsCodeEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
				 View view = getCurrentFocus();  
				if (view != null && view instanceof EditText) {
			        if (imm.isActive() && keyboardPopup != null) {
						keyboardPopup.dismiss();
						keyboardPopup = null;
					}
				}
		        return false;  
			}
        });
        
        
	}

	private void initSpinnerListeners() {
		yearSpinnerImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		yearSpinner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			     InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
			     View view = getCurrentFocus();  
				if (view != null && view instanceof EditText) {
			        if (imm.isActive() && keyboardPopup != null) {
						keyboardPopup.dismiss();
						keyboardPopup = null;
					}
				}
				return false;
			}
		});
		monthSpinnerImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		monthSpinner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			     InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
			     View view = getCurrentFocus();  
				if (view != null && view instanceof EditText) {
			        if (imm.isActive() && keyboardPopup != null) {
						keyboardPopup.dismiss();
						keyboardPopup = null;
					}
				}
				return false;
			}
		});
		typeSpinnerImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		typeSpinner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			     InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
			     View view = getCurrentFocus();  
				if (view != null && view instanceof EditText) {
			        if (imm.isActive() && keyboardPopup != null) {
						keyboardPopup.dismiss();
						keyboardPopup = null;
					}
				}
				return false;
			}
		});
	}
	private void initButtonListeners() {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
	            confirmButton.setEnabled(false);
	            confirmButton.setPressed(false);
	            
	            expiryYear = yearSpinner.getTag().toString();
	            expiryMonth = monthSpinner.getTag().toString();
	            
	            identityType = "01";
	            cardNumber = cardNumberEdit.getText().toString();
	            cvn2 = cvnEdit.getText().toString();
	            cardHolderName = cardHolderEdit.getText().toString();
	            identityCode = identityCodeEdit.getText().toString();
	            smsCode = smsCodeEdit.getText().toString().trim();
	            
	            showWaitingDialog();
	            startResultQuery();
			}
		});
		
		confirmButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {  
                case MotionEvent.ACTION_UP:  
                	confirmButton.setBackgroundDrawable(confirmButtonSimpleBg);
                    break;  
                default:
                	confirmButton.setBackgroundDrawable(confirmButtonPressedBg);
                    break;  
                } 
                return false;  
            }
        });
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// 去掉键盘
				if (keyboardPopup != null) {
					keyboardPopup.dismiss();
					keyboardPopup = null;
				}
				
				Intent intent = new Intent(FirstPay.this, CardInfoConfirm.class);
				Bundle bundle = new Bundle();   
				bundle.putString("pay_err_count", null);
		        bundle.putString("err_msg", null);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		});
		
		cancelButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {  
                case MotionEvent.ACTION_UP:    
                	cancelButton.setBackgroundDrawable(cancelButtonSimpleBg);
                    break;  
                default:
                	cancelButton.setBackgroundDrawable(cancelButtonPressedBg);
                    break;  
                } 
                return false;  
            }
        });
		
		
		smsCodeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				smsCodeButton.setEnabled(false);
				
				sendSmsCode();
			}
		});
		
		smsCodeButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()) {  
                case MotionEvent.ACTION_UP:  
                	smsCodeButton.setBackgroundDrawable(smsCodeButtonSimpleBg);
                    break;  
                default:
                	smsCodeButton.setBackgroundDrawable(smsCodeButtonPressedBg);
                    break;  
                } 
                return false;  
            }
        });
	}
    
    Handler uiHandler = new Handler() {
	      @Override
	      public void handleMessage(Message message) {
	          switch (message.what) {
	              case STATE_0:
	                  break;
	              case STATE_1:
	                  dismissWaitingDialog();
	                  break;
	              case STATE_2: {
	            	  confirmButton.setEnabled(true);
	            	  wrongInfoDialog = WrongInfoDialog.create(FirstPay.this);
	                  wrongInfoDialog.setContent("验证失败", "您已输错"+message.obj.toString()+"次");
	                  wrongInfoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	                  wrongInfoDialog.show();
	                  break;
	              }
	              case STATE_3: {
	            	  confirmButton.setEnabled(true);
	            	  showSmsError((String) message.obj);
	            	  break;
	              }
	              case STATE_4: {
	            	  confirmButton.setEnabled(true);
	            	  sendSmsCode();
	            	  startPayConfirm();
	            	  break;
	              }
	          }
	      }
    };


	private void showSmsError(String message) {
		wrongInfoDialog = WrongInfoDialog.create(FirstPay.this);
		wrongInfoDialog.setContent("短信验证码错误", message);
		wrongInfoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		wrongInfoDialog.show();
		smsCodeEdit.setText("");
		smsCodeButton.setEnabled(true);
	}

	private String checkCardBin() {
	    if (!HttpUtil.isNetworkAvailable(FirstPay.this)) {
	        return "404";
	    }
	    
	    String encryptedCardNumber = RSAEncrypt.encrypt(rsaPublicKey, cardNumber);
	    List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
	    paramList.add(new BasicNameValuePair("service", "card_bin_check"));
	    paramList.add(new BasicNameValuePair("version", orderInfo.getVersion()));
	    paramList.add(new BasicNameValuePair("charset", "utf8"));
	    paramList.add(new BasicNameValuePair("mer_id", orderInfo.getMerchantId()));
	    paramList.add(new BasicNameValuePair("resp_format", "json"));
	    paramList.add(new BasicNameValuePair("card_number", encryptedCardNumber));
	    paramList.add(new BasicNameValuePair("bank_code", orderInfo.getBankInfo().getBankCode()));
	    String response = HttpUtil.postForm(paramList, FirstPay.this);
	    
	    String code = HttpUtil.getJsonString(response, "code");

	    if ("success".equals(code)) {
	        code = HttpUtil.getJsonString(response, "result");
	    }
	    return code;
	}

    // 验证
	private void confirmPayment() {
	    if (!HttpUtil.isNetworkAvailable(FirstPay.this)) {
	        uiHandler.obtainMessage(1).sendToTarget();
	        Intent intent = new Intent(FirstPay.this, PayOvertime.class);
	        startActivity(intent);
	        finish();
	        return;
	    }
	    
	    String publicKey = rsaPublicKey.substring(10, 20);
	    String bucket = orderInfo.getMerchantId() + "&" + orderInfo.getOrderId() + "&" + orderInfo.getSignData()
	            + "&" + "" + "&" + cardNumber + "&" + expiryYear.substring(2, 4) + expiryMonth
	            + "&" + cvn2 + "&" + publicKey;
	    
	    String signValue = MD5Encrypt.md5(bucket);
	    
	    try {
	        String orderId = RSAEncrypt.encrypt(rsaPublicKey, orderInfo.getOrderId());
	        String bindCardId = "";
	        String encryptedCardNumber = RSAEncrypt.encrypt(rsaPublicKey, cardNumber);
	        encryptedValidDate = RSAEncrypt.encrypt(rsaPublicKey, (new StringBuilder())
	                .append(expiryYear.substring(2, 4)).append(expiryMonth).toString());
	        cvn2 = RSAEncrypt.encrypt(rsaPublicKey, cvn2);
	        List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
	        paramList.add(new BasicNameValuePair("service", "mobile_pay_confirm"));
	        paramList.add(new BasicNameValuePair("version", orderInfo.getVersion()));
	        paramList.add(new BasicNameValuePair("charset", "utf8"));
	        paramList.add(new BasicNameValuePair("mer_id", orderInfo.getMerchantId()));
	        paramList.add(new BasicNameValuePair("resp_format", "json"));
	        paramList.add(new BasicNameValuePair("mobile_number", orderInfo.getMobileNumber()));
	        paramList.add(new BasicNameValuePair("city", orderInfo.getCity()));
	        paramList.add(new BasicNameValuePair("gopay_order_id", orderId));
	        paramList.add(new BasicNameValuePair("bind_card_id", bindCardId));
	        paramList.add(new BasicNameValuePair("bank_code", orderInfo.getBankInfo().getBankCode()));
	        paramList.add(new BasicNameValuePair("card_number", encryptedCardNumber));
	        paramList.add(new BasicNameValuePair("valid_date", encryptedValidDate));
	        paramList.add(new BasicNameValuePair("cvn2", cvn2));
	        paramList.add(new BasicNameValuePair("identity_type", identityType));
	        paramList.add(new BasicNameValuePair("identity_code", identityCode));
	        paramList.add(new BasicNameValuePair("card_holder", cardHolderName));
	        paramList.add(new BasicNameValuePair("sms_code", smsCode));
	        paramList.add(new BasicNameValuePair("sign_value", signValue));
	        String response = HttpUtil.postForm(paramList, FirstPay.this);
	        
	        String code = HttpUtil.getJsonString(response, "code");
	        
	        if ("success".equals(code)) {
	        	String resultMsg = HttpUtil.getJsonString(response, "result");
	        	if ("success".equals(resultMsg)) {
					try {
						Thread.sleep(5000);
						queryOrderState();
						if ("success".equals(orderState)) {
							uiHandler.obtainMessage(1).sendToTarget();
							Intent intent = new Intent(FirstPay.this, PaySucceed.class);
							startActivity(intent);
							finish();
						} else {
							Thread.sleep(5000);
							queryOrderState();
							if ("success".equals(orderState)) {
								uiHandler.obtainMessage(1).sendToTarget();
								Intent intent = new Intent(FirstPay.this, PaySucceed.class);
								startActivity(intent);
								finish();
							} else {
								Thread.sleep(5000);
								queryOrderState();
								if ("success".equals(orderState)) {
									uiHandler.obtainMessage(1).sendToTarget();
									Intent intent = new Intent(FirstPay.this, PaySucceed.class);
									startActivity(intent);
									finish();
								} else if ("unknown".equals(orderState)) {
									uiHandler.obtainMessage(1).sendToTarget();
									Intent intent = new Intent(FirstPay.this, PayOvertime.class);
									startActivity(intent);
									finish();
								} else {
									uiHandler.obtainMessage(1).sendToTarget();
									Intent intent = new Intent(FirstPay.this, PayFail.class);
									Bundle bundle = new Bundle();   
									bundle.putString("pay_err_count", null);
									bundle.putString("err_msg", null);
									bundle.putString("notify_classname", AppManager.getInstance().getOrderInfo().getNotifyClassName());
									intent.putExtras(bundle);
									startActivity(intent);
									finish();
								}
							}
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	        	} else if ("vld_cd_wrong".equals(resultMsg)) {
	        		String countString = HttpUtil.getJsonString(response, "err_sms_count");
					uiHandler.obtainMessage(1).sendToTarget();
					uiHandler.obtainMessage(2, countString).sendToTarget();
	        	} else if ("vld_cd_lock".equals(resultMsg)) {
	        		uiHandler.obtainMessage(1).sendToTarget();
					Intent intent = new Intent(FirstPay.this, PayFreeze.class);
					Bundle bundle = new Bundle();   
					bundle.putString("freezeInfo", "vld_cd_lock");
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
	        	} else if ("console_lock".equals(resultMsg)) {
	        		uiHandler.obtainMessage(1).sendToTarget();
					Intent intent = new Intent(FirstPay.this, PayFreeze.class);
					Bundle bundle = new Bundle();   
					bundle.putString("freezeInfo", "console_lock");
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
	        	} else if ("pay_err_lock".equals(resultMsg)) {
	        		uiHandler.obtainMessage(1).sendToTarget();
					Intent intent = new Intent(FirstPay.this, PayFreeze.class);
					Bundle bundle = new Bundle();   
					bundle.putString("freezeInfo", "pay_err_lock");
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
	        	} else if ("other".equals(resultMsg)) {
	        		String errorMsg;
					if (HttpUtil.getJsonString(response, "err_msg") != null) {
						errorMsg = HttpUtil.getJsonString(response, "err_msg");
					} else {
						errorMsg = null;
					}
	        	    uiHandler.obtainMessage(1).sendToTarget();
	        	    Intent intent = new Intent(FirstPay.this, PayFail.class);
	        	    Bundle bundle = new Bundle();   
	        	    bundle.putString("pay_err_count", null);
	        	    bundle.putString("err_msg", errorMsg);
	        	    bundle.putString("notify_classname", AppManager.getInstance().getOrderInfo().getNotifyClassName());
	        	    intent.putExtras(bundle);
	        	    startActivity(intent);
	        	    finish();
	        	} else {
	        		String counts;
					if (HttpUtil.getJsonString(response, "pay_err_count") != null) {
						counts = HttpUtil.getJsonString(response, "pay_err_count");
					} else {
						counts = null;
					}
		            uiHandler.obtainMessage(1).sendToTarget();
		            Intent intent = new Intent(FirstPay.this, PayFail.class);
		            Bundle bundle = new Bundle();   
		            bundle.putString("pay_err_count", counts);
		            bundle.putString("err_msg", null);
		            bundle.putString("notify_classname", AppManager.getInstance().getOrderInfo().getNotifyClassName());
		            intent.putExtras(bundle);
		            startActivity(intent);
		            finish();
	        	}
	        } else {
	        	String counts;
				if (HttpUtil.getJsonString(response, "pay_err_count") != null) {
					counts = HttpUtil.getJsonString(response, "pay_err_count");
				} else {
					counts = null;
				}
	            uiHandler.obtainMessage(1).sendToTarget();
	            Intent intent = new Intent(FirstPay.this, PayFail.class);
	            Bundle bundle = new Bundle();   
	            bundle.putString("pay_err_count", counts);
	            bundle.putString("err_msg", null);
	            bundle.putString("notify_classname", AppManager.getInstance().getOrderInfo().getNotifyClassName());
	            intent.putExtras(bundle);
	            startActivity(intent);
	            finish();
	        }
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}

    private void sendSmsCode() {
    	String publicKey = rsaPublicKey.substring(10, 20);
        String bucket = orderInfo.getMerchantId() + "&" + orderInfo.getMobileNumber() + "&" + publicKey;
        String signValue = MD5Encrypt.md5(bucket);
        
        List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
        paramList.add(new BasicNameValuePair("service", "send_gopay_sms"));
        paramList.add(new BasicNameValuePair("gopay_order_id", orderInfo.getOrderId()));
        paramList.add(new BasicNameValuePair("version", orderInfo.getVersion()));
        paramList.add(new BasicNameValuePair("charset", "utf8"));
        paramList.add(new BasicNameValuePair("mer_id", orderInfo.getMerchantId()));
        paramList.add(new BasicNameValuePair("resp_format", "json"));
        paramList.add(new BasicNameValuePair("mobile_number", orderInfo.getMobileNumber()));
        paramList.add(new BasicNameValuePair("city", orderInfo.getCity()));
        paramList.add(new BasicNameValuePair("sign_value", signValue));
        HttpUtil.postForm(paramList, FirstPay.this);
    }

	   /*等待5秒 后再查询支付结果*/
    private void waitForPayResult() {
        try {
            Thread.sleep(5000);
            queryOrderState();
            if ("success".equals(orderState)) {
	            uiHandler.obtainMessage(1).sendToTarget();
	            Intent intent = new Intent(FirstPay.this, PaySucceed.class);
	            startActivity(intent);
		        finish();
            } else {
            	Thread.sleep(5000);
                queryOrderState();
                if ("success".equals(orderState)) {
    	            uiHandler.obtainMessage(1).sendToTarget();
    	            Intent intent = new Intent(FirstPay.this, PaySucceed.class);
    	            startActivity(intent);
    		        finish();
                } else {
                	Thread.sleep(5000);
                    queryOrderState();
                    if ("success".equals(orderState)) {
        	            uiHandler.obtainMessage(1).sendToTarget();
        	            Intent intent = new Intent(FirstPay.this, PaySucceed.class);
        	            startActivity(intent);
        		        finish();
                    } else if ("unknown".equals(orderState)) {
        	            uiHandler.obtainMessage(1).sendToTarget();
        	            Intent intent = new Intent(FirstPay.this, PayOvertime.class);
        	            startActivity(intent);
        		        finish();
                    } else {
        	            uiHandler.obtainMessage(1).sendToTarget();
        	            Intent intent = new Intent(FirstPay.this, PayFail.class);
        	            Bundle bundle = new Bundle();   
        	            bundle.putString("pay_err_count", null);
        	            bundle.putString("err_msg", null);
        	            bundle.putString("notify_classname", AppManager.getInstance().getOrderInfo().getNotifyClassName());
        	            intent.putExtras(bundle);
        	            startActivity(intent);
        		        finish();
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    
    final void queryOrderState() {
        if (!HttpUtil.isNetworkAvailable(FirstPay.this)) {
            uiHandler.obtainMessage(1).sendToTarget();
            Intent intent = new Intent(FirstPay.this, PayOvertime.class);
            startActivity(intent);
            finish();
            return;
        }
        
        String orderId = orderInfo.getOrderId();
        
        List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
        paramList.add(new BasicNameValuePair("service", "get_order_state"));
        paramList.add(new BasicNameValuePair("version", orderInfo.getVersion()));
        paramList.add(new BasicNameValuePair("charset", "utf8"));
        paramList.add(new BasicNameValuePair("mer_id", orderInfo.getMerchantId()));
        paramList.add(new BasicNameValuePair("resp_format", "json"));
        paramList.add(new BasicNameValuePair("gopay_order_id", orderId));
        String response = HttpUtil.postForm(paramList, FirstPay.this);
        
        String code = HttpUtil.getJsonString(response, "code");
        
        if ("success".equals(code)) {
            String result = HttpUtil.getJsonString(response, "result");
            if ("success".equals(result)) {
            	orderState = "success";
            } else {
                orderState = result;
            }
        } else {
        	orderState = code;
        }
    }
	
    private void showWaitingDialog() {
        waitingDialog = new WaittingDialog(FirstPay.this);
        waitingDialog.init();
        WaittingDialog.setTipText("支付进行中，请耐心等待结果......");
        waitingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        waitingDialog.showDialog();
    }

    final void dismissWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismissDialog();
            waitingDialog = null;
        }
    }

    private void startResultQuery() {
        workerThread = new Thread(orderResultRunnable);
        workerThread.start();	
    }
    
    private void startPayConfirm() {
        workerThread = new Thread(payConfirmRunnable);
        workerThread.start();	
    }
	
	
    Runnable orderResultRunnable = new Runnable() {
        public void run() {
            try {
                String response = checkCardBin();
                if ("success".equals(response)) {
                	confirmPayment();
                } else if (!"404".equals(response)) {
                    uiHandler.obtainMessage(3, response).sendToTarget();
                }
            } catch (Exception e) {
                uiHandler.obtainMessage(1).sendToTarget();
            }
        }
    };
    
    Runnable payConfirmRunnable = new Runnable() {
        public void run() {
        	waitForPayResult();
        }
    };

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissWaitingDialog();
		if (currentBitmap != null && !currentBitmap.isRecycled()) {
			currentBitmap.recycle();
			currentBitmap = null;
		}
		System.gc();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

	@Override
	protected void onResume() {
		super.onResume();
		
		smsCodeButton.setEnabled(true);
		timerRunning = true;
		countDownTimer = new MyCount( 5 * 60 * 1000, 1000);
		countDownTimer.start();
	}

	
	class MyCount extends CountDownTimer {
		public MyCount( long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			timerRunning = false;
			if (keyboardPopup != null) {
				keyboardPopup.dismiss();
				keyboardPopup = null;
			}
			Message message = new Message();
			message.what = STATE_1;
			uiHandler.sendMessage(message);
			
			Intent intent = new Intent(FirstPay.this, PayOvertime.class);
	        startActivity(intent);
	        finish();
			}
		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
	
	class SmsCount extends CountDownTimer {
		public SmsCount( long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			if (keyboardPopup != null) {
				keyboardPopup.dismiss();
				keyboardPopup = null;
			}
			smsCodeButton.setEnabled(true);
		}
		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
	
}
