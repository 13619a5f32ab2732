/*
 * Runs a bank card quick-payment screen. It shows the order held by AppManager, collects card
 * number, CVN2, expiry, holder name, identity data and an SMS code, and submits them to the
 * payment service. Card number and CVN2 are typed on an in-app popup keypad whose digit labels are
 * reshuffled on every opening, while the system soft keyboard is held back. Each network call
 * builds a form parameter list, encrypts card data with the RSA key read in onCreate, and signs
 * with an MD5 over plain values. The blocking calls sleep between order-state queries, report to
 * the UI through numbered uiHandler messages, and end by starting PaySucceed, PayFail, PayFreeze
 * or PayOvertime and finishing this screen.
 */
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
	
	/**
	 * Order read from AppManager in onCreate. It supplies the merchant id, order id, version,
	 * bank, mobile number and city to every request below.
	 */
	OrderInfo orderInfo;
	/**
	 * Holds only the most recently started background thread, because startSmsThread and
	 * startPayConfirm both overwrite it.
	 */
	Thread workerThread;
	/**
	 * Scratch reference reassigned on every asset load. Only the bitmap loaded last is recycled in
	 * onDestroy; earlier ones stay referenced by the drawables built from them.
	 */
	Bitmap currentBitmap;
	
	/**
	 * Re-created and started in every onResume and cancelled in onPause; timerRunning is set true
	 * together with each start.
	 */
	FirstPayMyCount countDownTimer;
	boolean timerRunning;
	FirstPaySmsCount smsCountDownTimer;
    /**
     * Read once in onCreate. Besides encrypting, its characters at index 10 to 19 go into the
     * request signatures, so it needs at least 20 characters.
     */
    String rsaPublicKey;
    String encryptedValidDate;
    /**
     * Written only by queryOrderState: "success", the service's result string, or the failing
     * response code. The polling branches compare it.
     */
    String orderState;
    /**
     * The form values start empty and must be filled before confirmPayment. It takes characters 2
     * and 3 of expiryYear, so the year needs at least four characters, and it replaces cvn2 with
     * its ciphertext.
     */
    String expiryYear = "";
    String expiryMonth = "";
    String identityType = "";
    String cardHolderName = "";
    String cardNumber = "";
    String cvn2 = "";
    String identityCode = "";
    String smsCode = "";
    
    LayoutFirstPay firstPayLayout;
    /**
     * Replaced by a new popup on every showKeyboard call.
     */
    PopupWindow keyboardPopup;
    
    /**
     * Static, so it always refers to the box of the FirstPay created last, and the static methods
     * below can reach it without an instance.
     */
    static CheckBox agreeCheckBox;
    
    SpinnerYearButton	yearSpinner;
    SpinnerMonthButton	monthSpinner;
    SpinnerTypeButton	typeSpinner;
    
    /**
     * Each dialog stays null until its show method creates it; dismissWaitingDialog relies on that
     * null check.
     */
    WaittingDialog waitingDialog = null;
    AgreementDialog agreementDialog = null;
    OrderDetailDialog orderDetailDialog = null;
    WrongInfoDialog wrongInfoDialog = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Hides the system keyboard for the whole window before any content is set; initInputs
		// adds suppression on the individual fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);  
        AppManager.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		
		firstPayLayout = new LayoutFirstPay(this);
		setContentView(firstPayLayout);
		
		// The order must already be stored in AppManager, because fillOrderInfo and every request
		// dereference it without a null check.
		orderInfo = AppManager.getInstance().getOrderInfo();
        rsaPublicKey = RSAEncrypt.getPublicKey();
        
        // These lookups must run before setBackgrounds, fillOrderInfo and the listener setup,
        // which all dereference the fields.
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
        
        orderDetailButton = firstPayLayout.getOrderDetailButton();
        captchaButton = firstPayLayout.getCaptchaButton();
        confirmButton = firstPayLayout.getConfirmButton();
        
		agreeCheckBox = firstPayLayout.getAgreeCheckBox();
		
		// One bitmap backs three separate drawables, one per button, so each button can later swap
		// its own simple and pressed state.
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "btn_simple.9.png");
		orderDetailButtonSimpleBg = new BitmapDrawable(currentBitmap);
		captchaButtonSimpleBg = new BitmapDrawable(currentBitmap);
		confirmButtonSimpleBg = new BitmapDrawable(currentBitmap);
		
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "btn_pressed.9.png");
		orderDetailButtonPressedBg = new BitmapDrawable(currentBitmap);
		captchaButtonPressedBg = new BitmapDrawable(currentBitmap);
		confirmButtonPressedBg = new BitmapDrawable(currentBitmap);
		
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "spinner_simple.9.png");
		monthSpinnerSimpleBg = new BitmapDrawable(currentBitmap);
		yearSpinnerSimpleBg = new BitmapDrawable(currentBitmap);
		typeSpinnerSimpleBg = new BitmapDrawable(currentBitmap);
		
		currentBitmap = AssetsHelper.loadBitmap(FirstPay.this, "spinner_pressed.9.png");
		monthSpinnerPressedBg = new BitmapDrawable(currentBitmap);
		yearSpinnerPressedBg = new BitmapDrawable(currentBitmap);
		typeSpinnerPressedBg = new BitmapDrawable(currentBitmap);
		
		// Runs after the drawables above exist, because it assigns several of them. checkAgreement
		// runs last so the box starts ticked.
		setBackgrounds();
		
		fillOrderInfo();

		initInputs();

		initSpinnerListeners();

		initButtonListeners();
		
		checkAgreement();
	}
	
	
	/**
	 * Converts dip to pixels, rounding to nearest. Example: density 2.0 and f 210 give 420.5,
	 * which truncates to 420 px.
	 */
	private static int dip2px(Context context, float f) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * f + 0.5F);
    }

	/**
	 * Editable of the field last passed to showKeyboard, kept so code outside that method can
	 * reach the text being typed.
	 */
	Editable focusedEditable;
	/**
	 * Key labels come from shuffleDigits, so keyButton3 need not show the digit 3.
	 */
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
	    // Rejection sampling: each slot draws random digits until one is unused. Unfilled slots
	    // still hold 0, which shapes the zero handling below.
	    Random random = new Random();
	    int[] result = new int[10];
	    // A 0 cannot be detected as used by scanning the array, because empty slots are 0 as well,
	    // so this flag records whether zero has been placed.
	    boolean isZeroAvaliable = true;
	    boolean isDigitAvaliable = false;
	    for (int i = 0; i < 10; i++) {
	        boolean isNeedMoreDigit = true;
	        while (isNeedMoreDigit) {
	            int value = random.nextInt(10);
	            // The first 0 drawn is placed by leaving slot i at its default 0. Clearing
	            // isNeedMoreDigit ends the while loop, because the scan below always finds a 0 and
	            // skips the write.
	            if (value == 0 && isZeroAvaliable) {
	                isZeroAvaliable = false;
	                isNeedMoreDigit = false;
	            }
	            // isDigitAvaliable ends true only when no slot matches, since the loop breaks on
	            // the first match. Every later 0 matches an empty or zero slot and is redrawn.
	            for (int digit : result) {
	                if (value == digit) {
	                    isDigitAvaliable = false;
	                    break;
	                } else {
	                    isDigitAvaliable = true;
	                }
	            }
	            // Example: for i=0 a draw of 7 finds no 7, so result[0]=7. For i=1 a draw of 7
	            // matches and is redrawn; a draw of 0 clears the zero flag and slot 1 stays 0.
	            if (isDigitAvaliable) {
	                result[i] = value;
	                break;
	            }
	        }
	    }

	    return result;
	}

	
	/**
	 * Ticks the shared box only when it is unticked, and acts on the box of the latest FirstPay.
	 */
	public static void checkAgreementIfUnchecked() {
		if (!agreeCheckBox.isChecked()) {
			agreeCheckBox.setChecked(true);
		}
	}
	
	/**
	 * Called at the end of onCreate, so the agreement starts accepted.
	 */
	private static void checkAgreement() {
		agreeCheckBox.setChecked(true);
	}
	
	
	/**
	 * Builds a new popup keypad for field v each time it is called and wires every key to v.
	 */
	void showKeyboard(final EditText v) {
		focusedEditable = v.getEditableText();
		
	    LayoutKeyboard keyboardLayout = new LayoutKeyboard(FirstPay.this);
	    Display display = getWindowManager().getDefaultDisplay();
	    final RelativeLayout rootView = firstPayLayout.getRootLayout();
	    // Height is in pixels, but whichever value is chosen below is passed to dip2px as dip.
	    int height = display.getHeight();
	    
	    int totalHeight = 0;
	    
	    // Example: height 800 gives 133, which at density 1.5 becomes 200 px tall. Heights of 860
	    // and above always use 210 dip.
	    if (height < 860) {
	        totalHeight = height / 6;
	    } else {
	        totalHeight = 210;
	    }
	    
	    // Full display width. The last argument makes the popup non-focusable, so the edit field
	    // keeps focus while keys are tapped.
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

	    // Reshuffled on every opening, so digit positions change each time the keypad appears.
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
	    
	    // Drawables are reloaded on every opening. currentBitmap ends up holding the key_pressed
	    // bitmap.
	    currentBitmap = AssetsHelper.loadBitmap(this, "key_complete_simple.9.png");
	    completeKeySimpleBg = new BitmapDrawable(currentBitmap);
	    currentBitmap = AssetsHelper.loadBitmap(this, "key_complete_pressed.9.png");
	    completeKeyPressedBg = new BitmapDrawable(currentBitmap);
	    currentBitmap = AssetsHelper.loadBitmap(this, "key_delete_simple.9.png");
	    deleteKeySimpleBg = new BitmapDrawable(currentBitmap);
	    currentBitmap = AssetsHelper.loadBitmap(this, "key_delete_pressed.9.png");
	    deleteKeyPressedBg = new BitmapDrawable(currentBitmap);
	    // One bitmap backs ten drawables, so each key can switch its own background without
	    // affecting the others.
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
	    
	    // Each click listener receives v, so digits go into this field. Setting new listeners
	    // replaces those attached at the previous opening.
	    keyButton0.setOnClickListener(new FirstPayKey0ClickListener(this, v));
	    keyButton0.setOnTouchListener(new FirstPayKey0TouchListener(this));
	    keyButton1.setOnClickListener(new FirstPayKey1ClickListener(this, v));
	    keyButton1.setOnTouchListener(new FirstPayKey1TouchListener(this));
	    keyButton2.setOnClickListener(new FirstPayKey2ClickListener(this, v));
	    keyButton2.setOnTouchListener(new FirstPayKey2TouchListener(this));
	    keyButton3.setOnClickListener(new FirstPayKey3ClickListener(this, v));
	    keyButton3.setOnTouchListener(new FirstPayKey3TouchListener(this));
	    keyButton4.setOnClickListener(new FirstPayKey4ClickListener(this, v));
	    keyButton4.setOnTouchListener(new FirstPayKey4TouchListener(this));
	    keyButton5.setOnClickListener(new FirstPayKey5ClickListener(this, v));
	    keyButton5.setOnTouchListener(new FirstPayKey5TouchListener(this));
	    keyButton6.setOnClickListener(new FirstPayKey6ClickListener(this, v));
	    keyButton6.setOnTouchListener(new FirstPayKey6TouchListener(this));
	    keyButton7.setOnClickListener(new FirstPayKey7ClickListener(this, v));
	    keyButton7.setOnTouchListener(new FirstPayKey7TouchListener(this));
	    keyButton8.setOnClickListener(new FirstPayKey8ClickListener(this, v));
	    keyButton8.setOnTouchListener(new FirstPayKey8TouchListener(this));
	    keyButton9.setOnClickListener(new FirstPayKey9ClickListener(this, v));
	    keyButton9.setOnTouchListener(new FirstPayKey9TouchListener(this));
	    keyDeleteButton.setOnClickListener(new FirstPayKeyDeleteClickListener(this, v));
	    // Delete is the only key with a long-click handler in addition to click and touch.
	    keyDeleteButton.setOnLongClickListener(new FirstPayKeyDeleteLongClickListener(this));
	    keyDeleteButton.setOnTouchListener(new FirstPayKeyDeleteTouchListener(this));
	    keyCompleteButton.setOnClickListener(new FirstPayKeyCompleteClickListener(this));
	    keyCompleteButton.setOnTouchListener(new FirstPayKeyCompleteTouchListener(this));
	}

    private TextView		mobileNumberView;
    EditText		cardNumberEdit;
    /**
     * All InputMethodManager fields hold the same system service, fetched separately in initInputs
     * and initSpinnerListeners.
     */
    InputMethodManager cardNumberImm;
    EditText		cvnEdit;
    InputMethodManager cvnImm;
    EditText		cardHolderEdit;
    EditText		identityCodeEdit;
    EditText		smsCodeEdit;
    InputMethodManager	yearSpinnerImm;
    InputMethodManager	monthSpinnerImm;
    InputMethodManager	typeSpinnerImm;
    private Button			orderDetailButton;
    Button			captchaButton;
    Button			confirmButton;
    /**
     * Simple and pressed drawable pairs. The simple ones are assigned in setBackgrounds and
     * showKeyboard.
     */
    BitmapDrawable orderDetailButtonSimpleBg;
    BitmapDrawable orderDetailButtonPressedBg;
    BitmapDrawable confirmButtonSimpleBg;
    BitmapDrawable confirmButtonPressedBg;
    BitmapDrawable captchaButtonSimpleBg;
    BitmapDrawable captchaButtonPressedBg;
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
	
	/**
	 * Requires the view fields from onCreate. Each edit field gets its own drawable from a fresh
	 * load of the same asset, rather than one shared instance.
	 */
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
		
		orderDetailButton.setBackgroundDrawable(orderDetailButtonSimpleBg);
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
		
		captchaButton.setBackgroundDrawable(captchaButtonSimpleBg);
		confirmButton.setBackgroundDrawable(confirmButtonSimpleBg);
	}
	
    private void fillOrderInfo() {
    	// Fills the header from the order. The tip reads, in Chinese, that the named bank's quick
    	// pay was chosen and the form should be completed soon.
    	mobileNumberView.setText(orderInfo.getMobileNumber());
    	paymentTipView.setText("您已选择" + orderInfo.getBankInfo().getBankName() + "快捷支付,请尽快完成信息填写");
        String payOrderAmount = orderInfo.getOrderAmount();
        // setScale(2) without a rounding mode throws ArithmeticException if the amount has more
        // than two decimals. "12.5" shows as 12.50, while "12.345" throws.
        BigDecimal bigDecimal = new BigDecimal(payOrderAmount);
        amountView.setText("订单金额: " + bigDecimal.setScale(2) + " 元");
        agreementLinkView.setOnClickListener(new FirstPayAgreementClickListener(this));
		
	}


	private void initInputs() {
		// One watcher is shared by all five edit fields. It is given this activity, so it can read
		// every field whichever one changed.
		TextWatcher watcher = new FirstPayFormWatcher(this);
		

		cardNumberEdit.addTextChangedListener(watcher);
		cvnEdit.addTextChangedListener(watcher);
		cardHolderEdit.addTextChangedListener(watcher);
		identityCodeEdit.addTextChangedListener(watcher);
		smsCodeEdit.addTextChangedListener(watcher);
		
		// On API levels below 11 or above 15, the input type is set to TYPE_NULL. On 11 to 15, the
		// hidden setSoftInputShownOnFocus is invoked by reflection instead; any failure is
		// swallowed and the field keeps its input type.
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
        cardNumberEdit.setOnTouchListener(new FirstPayCardNumberTouchListener(this));
        
		// Same version split as for the card number field, applied to the CVN2 field.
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
        cvnEdit.setOnTouchListener(new FirstPayCvnTouchListener(this));
        
		// The name, identity and SMS fields only get touch listeners; their input types are left
		// unchanged.
		cardHolderEdit.setOnTouchListener(new FirstPayCardHolderTouchListener(this));
        
		identityCodeEdit.setOnTouchListener(new FirstPayIdentityCodeTouchListener(this));
        
		smsCodeEdit.setOnTouchListener(new FirstPaySmsCodeTouchListener(this));
        
        
	}

	private void initSpinnerListeners() {
		// Each spinner gets the same input method service and its own touch listener.
		yearSpinnerImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		yearSpinner.setOnTouchListener(new FirstPayYearTouchListener(this));
		monthSpinnerImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		monthSpinner.setOnTouchListener(new FirstPayMonthTouchListener(this));
		typeSpinnerImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		typeSpinner.setOnTouchListener(new FirstPayTypeTouchListener(this));
	}
	private void initButtonListeners() {
		// Each button gets a click listener for its action and a separate touch listener.
		orderDetailButton.setOnClickListener(new FirstPayOrderDetailClickListener(this));
		orderDetailButton.setOnTouchListener(new FirstPayOrderDetailTouchListener(this));
		captchaButton.setOnClickListener(new FirstPayCaptchaClickListener(this));
		captchaButton.setOnTouchListener(new FirstPayCaptchaTouchListener(this));
		confirmButton.setOnClickListener(new FirstPayConfirmClickListener(this));
		confirmButton.setOnTouchListener(new FirstPayConfirmTouchListener(this));
	}
    
    /**
     * Background methods post numbered messages here: 1 before every screen change, 2 carrying the
     * error-count string, and 5 where the screen stays open.
     */
    Handler uiHandler = new FirstPayHandler(this);


	/**
	 * Shows an error dialog titled, in Chinese, that the SMS code is wrong, then clears the SMS
	 * field and re-enables confirm. It touches views, so it has to run on the main thread.
	 */
	void showSmsError(String message) {
		wrongInfoDialog = WrongInfoDialog.create(FirstPay.this);
		wrongInfoDialog.setTexts("短信验证码错误", message);
		wrongInfoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		wrongInfoDialog.show();
		smsCodeEdit.setText("");
		confirmButton.setEnabled(true);
	}

	/**
	 * Returns "404" when offline. Otherwise it returns the service's result when code is
	 * "success", or the code itself. Example: code "fail" is returned as "fail".
	 */
	String checkCardBin() {
	    if (!HttpUtil.isNetworkAvailable(FirstPay.this)) {
	        return "404";
	    }
	    
	    // Needs the plain cardNumber already set; only its RSA ciphertext is sent.
	    String encryptedCardNumber = RSAEncrypt.encrypt(rsaPublicKey, cardNumber);
	    List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
	    paramList.add(new BasicNameValuePair("service", "card_bin_check"));
	    paramList.add(new BasicNameValuePair("version", orderInfo.getVersion()));
	    paramList.add(new BasicNameValuePair("charset", "utf8"));
	    paramList.add(new BasicNameValuePair("mer_id", orderInfo.getMerchantId()));
	    paramList.add(new BasicNameValuePair("resp_format", "json"));
	    paramList.add(new BasicNameValuePair("card_number", encryptedCardNumber));
	    paramList.add(new BasicNameValuePair("bank_code", orderInfo.getBankInfo().getBankCode()));
	    // Blocking network call, so this method belongs on a background thread.
	    String response = HttpUtil.postForm(paramList, FirstPay.this);
	    
	    String code = HttpUtil.getJsonString(response, "code");

	    if ("success".equals(code)) {
	        code = HttpUtil.getJsonString(response, "result");
	    }
	    return code;
	}

    // 验证
	void confirmPayment() {
	    // Without a network it posts 1, opens PayOvertime and finishes, sending nothing.
	    if (!HttpUtil.isNetworkAvailable(FirstPay.this)) {
	        uiHandler.obtainMessage(1).sendToTarget();
	        Intent intent = new Intent(FirstPay.this, PayOvertime.class);
	        startActivity(intent);
	        finish();
	        return;
	    }
	    
	    // This line and the bucket run outside the try block, so a key shorter than 20 characters
	    // or a year shorter than 4 throws out of the method instead of reaching the catch.
	    String publicKey = rsaPublicKey.substring(10, 20);
	    // The signature covers plain values in a fixed order: merchant id, order id, sign data, an
	    // empty field, card number, two-digit year plus month, CVN2, key slice. It is built before
	    // the encryption below replaces cvn2.
	    String bucket = orderInfo.getMerchantId() + "&" + orderInfo.getGopayOrderId() + "&" + orderInfo.getSignData()
	            + "&" + "" + "&" + cardNumber + "&" + expiryYear.substring(2, 4) + expiryMonth
	            + "&" + cvn2 + "&" + publicKey;
	    
	    String signValue = MD5Encrypt.md5(bucket);
	    
	    try {
	        // Unlike sendSmsCode, the order id is sent encrypted here.
	        String orderId = RSAEncrypt.encrypt(rsaPublicKey, orderInfo.getGopayOrderId());
	        String bindCardId = "";
	        String encryptedCardNumber = RSAEncrypt.encrypt(rsaPublicKey, cardNumber);
	        encryptedValidDate = RSAEncrypt.encrypt(rsaPublicKey, expiryYear.substring(2, 4) + expiryMonth);
	        // Overwrites the plain CVN2 with its ciphertext, so the field no longer holds what the
	        // user typed after this line.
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
	        // Identity type, identity code, holder name and SMS code are sent as plain form
	        // fields.
	        paramList.add(new BasicNameValuePair("identity_type", identityType));
	        paramList.add(new BasicNameValuePair("identity_code", identityCode));
	        paramList.add(new BasicNameValuePair("card_holder", cardHolderName));
	        paramList.add(new BasicNameValuePair("sms_code", smsCode));
	        paramList.add(new BasicNameValuePair("sign_value", signValue));
	        String response = HttpUtil.postForm(paramList, FirstPay.this);
	        
	        String code = HttpUtil.getJsonString(response, "code");
	        
	        // "success" in code only means the request was processed; result carries the payment
	        // outcome.
	        if ("success".equals(code)) {
	        	String resultMsg = HttpUtil.getJsonString(response, "result");
	        	if ("success".equals(resultMsg)) {
					// Polls order state up to three times, 5 seconds apart, blocking the calling
					// thread for up to 15 seconds.
					try {
						Thread.sleep(5000);
						queryOrderState();
						// queryOrderState finishes the activity when offline; this check stops
						// polling before a second screen is started.
						if (isFinishing()) return;
						if ("success".equals(orderState)) {
							uiHandler.obtainMessage(1).sendToTarget();
							Intent intent = new Intent(FirstPay.this, PaySucceed.class);
							startActivity(intent);
							finish();
						} else {
							Thread.sleep(5000);
							queryOrderState();
							if (isFinishing()) return;
							if ("success".equals(orderState)) {
								uiHandler.obtainMessage(1).sendToTarget();
								Intent intent = new Intent(FirstPay.this, PaySucceed.class);
								startActivity(intent);
								finish();
							} else {
								Thread.sleep(5000);
								queryOrderState();
								if (isFinishing()) return;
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
									// Polling failures pass null for both the count and the
									// message.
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
					// the payment stays open, so its timer goes on
					uiHandler.obtainMessage(5).sendToTarget();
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
	    	uiHandler.obtainMessage(5).sendToTarget();
	    }
	}

    /**
     * Signs merchant id, mobile number and the key slice, and sends the order id in plain text.
     * The response is ignored, so a failed send is not reported.
     */
    void sendSmsCode() {
    	String publicKey = rsaPublicKey.substring(10, 20);
        String bucket = orderInfo.getMerchantId() + "&" + orderInfo.getMobileNumber() + "&" + publicKey;
        String signValue = MD5Encrypt.md5(bucket);
        
        List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
        paramList.add(new BasicNameValuePair("service", "send_gopay_sms"));
        paramList.add(new BasicNameValuePair("gopay_order_id", orderInfo.getGopayOrderId()));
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
        // Same schedule and outcomes as the polling in confirmPayment: three queries 5 seconds
        // apart, ending on PaySucceed, PayOvertime or PayFail.
        try {
            Thread.sleep(5000);
            queryOrderState();
            // Stops polling if queryOrderState has already finished the screen.
            if (isFinishing()) return;
            if ("success".equals(orderState)) {
	            uiHandler.obtainMessage(1).sendToTarget();
	            Intent intent = new Intent(FirstPay.this, PaySucceed.class);
	            startActivity(intent);
		        finish();
            } else {
            	Thread.sleep(5000);
                queryOrderState();
                if (isFinishing()) return;
                if ("success".equals(orderState)) {
    	            uiHandler.obtainMessage(1).sendToTarget();
    	            Intent intent = new Intent(FirstPay.this, PaySucceed.class);
    	            startActivity(intent);
    		        finish();
                } else {
                	Thread.sleep(5000);
                    queryOrderState();
                    if (isFinishing()) return;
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

    // Without a network it opens PayOvertime and finishes this screen, and the callers stop polling.
    final void queryOrderState() {
        if (!HttpUtil.isNetworkAvailable(FirstPay.this)) {
            uiHandler.obtainMessage(1).sendToTarget();
            Intent intent = new Intent(FirstPay.this, PayOvertime.class);
            startActivity(intent);
            finish();
            return;
        }
        
        // Unlike confirmPayment, the order id is sent in plain text here.
        String orderId = orderInfo.getGopayOrderId();
        
        List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
        paramList.add(new BasicNameValuePair("service", "get_order_state"));
        paramList.add(new BasicNameValuePair("version", orderInfo.getVersion()));
        paramList.add(new BasicNameValuePair("charset", "utf8"));
        paramList.add(new BasicNameValuePair("mer_id", orderInfo.getMerchantId()));
        paramList.add(new BasicNameValuePair("resp_format", "json"));
        paramList.add(new BasicNameValuePair("gopay_order_id", orderId));
        String response = HttpUtil.postForm(paramList, FirstPay.this);
        
        String code = HttpUtil.getJsonString(response, "code");
        
        // Example: code "success" with result "unknown" sets orderState to "unknown".
        if ("success".equals(code)) {
            String result = HttpUtil.getJsonString(response, "result");
            if ("success".equals(result)) {
            	orderState = "success";
            } else {
                orderState = result;
            }
        } else {
        	// A failing code is stored as the state, so callers treat it as neither success nor
        	// unknown, and the third query leads to PayFail.
        	orderState = code;
        }
    }
	
    /**
     * The message reads, in Chinese, that payment is in progress and to wait patiently for the
     * result. setMessage is static and applies to the dialog class, not this instance.
     */
    void showWaitingDialog() {
        waitingDialog = new WaittingDialog(FirstPay.this);
        waitingDialog.initDialog();
        WaittingDialog.setMessage("支付进行中，请耐心等待结果......");
        waitingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        waitingDialog.showDialog();
    }

    /**
     * Nulls the field after dismissing, so repeat calls and the call in onDestroy do nothing.
     */
    final void dismissWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismissDialog();
            waitingDialog = null;
        }
    }

    void startSmsThread() {
        // Each call starts a new thread with the same runnable instance.
        workerThread = new Thread(smsCodeRunnable);
        workerThread.start();
    }
    
    void startPayConfirm() {
        workerThread = new Thread(payConfirmRunnable);
        workerThread.start();	
    }
	
    /**
     * Both runnables are built during field initialization, before onCreate, and hold this
     * activity for as long as their threads run.
     */
    Runnable payConfirmRunnable = new FirstPayConfirmRunnable(this);
    
    Runnable smsCodeRunnable = new FirstPaySmsCodeRunnable(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the waiting dialog so it is not left attached to a destroyed window.
		dismissWaitingDialog();
		// Recycles only the bitmap loaded last; views still drawing from it must not be shown
		// again.
		if (currentBitmap != null && !currentBitmap.isRecycled()) {
			currentBitmap.recycle();
			currentBitmap = null;
		}
		System.gc();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delegates unchanged, so back-key handling is the framework default.
        return super.onKeyDown(keyCode, event);
    }

	@Override
	protected void onResume() {
		super.onResume();
		
		// Re-enabled on every resume, so a confirm disabled earlier becomes usable after returning
		// to this screen.
		confirmButton.setEnabled(true);
		timerRunning = true;
		// A fresh timer of 300000 ms ticking each 1000 ms starts on every resume, so the full five
		// minutes restart rather than continuing.
		countDownTimer = new FirstPayMyCount(this, 5 * 60 * 1000, 1000);
		countDownTimer.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling here stops ticks while the screen is hidden; the remaining time is not kept,
		// since onResume builds a new timer.
		countDownTimer.cancel();
	}
}
