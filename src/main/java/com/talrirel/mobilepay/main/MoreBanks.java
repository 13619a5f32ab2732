/*
 * Shows the banks carried by the shared order as a pinyin-sorted list with a name search, and
 * writes the tapped bank's name and code into that order before starting InputPhoneNum. onCreate
 * takes the OrderInfo from the AppManager singleton, builds the views from LayoutMoreBanks and
 * applies asset backgrounds. It then binds the full list and a search watcher that swaps in a
 * filtered adapter on each edit. A MyCount started in onResume and cancelled in onPause clears
 * sessionActive after five minutes; a tap after that opens PayOvertime and finishes this screen
 * instead. Each click handler reads positions from the same list its adapter wraps, so the two
 * must stay paired.
 */
package com.talrirel.mobilepay.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirel.mobilepay.ui.LayoutMoreBanks;
import com.talrirel.mobilepay.util.AssetsHelper;
import com.talrirel.mobilepay.util.PinyinComparator;
import com.talrirel.mobilepay.view.BanksListAdapter;
import com.talrirel.mobilepay.view.IndexBar;
import com.talrirel.mobilepay.vo.BankInfo;
import com.talrirel.mobilepay.vo.OrderInfo;

import java.util.ArrayList;
import java.util.Collections;

public class MoreBanks extends Activity {
	EditText searchEdit;
	ListView bankList;
	private Bitmap bitmap;
	private RelativeLayout searchBar;
	private ImageView searchIcon;
	private IndexBar indexBar;
	private TextView toastView, titleBar, titleLabel;

	/**
	 * Replaced in onCreate by the order's bank list and then sorted in place; taps on the
	 * unsearched list index into it.
	 */
	ArrayList allBanks = new ArrayList();
	/**
	 * Result of the latest search; once any text has been typed, taps index into this list.
	 */
	ArrayList filteredBanks = new ArrayList();
	/**
	 * Set true in onResume and cleared only by MyCount.onFinish, so it turns false once five
	 * minutes pass without a pause.
	 */
	boolean sessionActive;
	OrderInfo orderInfo;
	/**
	 * Replaced by a fresh timer on every onResume.
	 */
	MyCount countDown;

	// Ends the session once the timeout has passed.
	class MyCount extends CountDownTimer {
		/**
		 * Back-reference used to clear the screen's sessionActive flag.
		 */
		private MoreBanks activity;

		/**
		 * Always counts down 300000 ms (five minutes) in 1000 ms steps.
		 */
		public MyCount(MoreBanks main, long millisInFuture, long countDownInterval) {
			super(300000, 1000);
			this.activity = main;
		}

		/**
		 * Nothing is shown when time runs out; the expiry is only acted on at the next list tap.
		 */
		public void onFinish() {
			this.activity.sessionActive = false;
		}

		public void onTick(long millisUntilFinished) {
		}
	}

	/**
	 * Keeps, in allBanks order and in a new list, the banks whose name contains keyword, using
	 * case-sensitive String.contains. An empty keyword matches every name, so clearing the box
	 * shows all banks again; e.g. "Alpha" keeps "Alpha Bank" and "Alpha Trust" but not "alpha
	 * bank".
	 */
	private ArrayList filterBanks(String keyword) {
		ArrayList result = new ArrayList();
		for (int i = 0; i < this.allBanks.size(); i++) {
			if (((BankInfo) this.allBanks.get(i)).getBankName().contains(keyword)) {
				result.add(this.allBanks.get(i));
			}
		}
		return result;
	}

	/**
	 * Each asset is loaded into the shared bitmap field and wrapped at once, and titleLabel reuses
	 * the title drawable.
	 */
	private void applyBackgrounds() {
		this.bitmap = AssetsHelper.loadBitmap(this, "title_red.9.png");
		BitmapDrawable title = new BitmapDrawable(this.bitmap);
		titleBar.setBackgroundDrawable(title);
		bitmap = AssetsHelper.loadBitmap(this, "searchbar_bg.9.png");
		BitmapDrawable bg = new BitmapDrawable(this.bitmap);
		searchBar.setBackgroundDrawable(bg);
		bitmap = AssetsHelper.loadBitmap(this, "searchbar_edit.9.png");
		BitmapDrawable edit = new BitmapDrawable(this.bitmap);
		searchEdit.setBackgroundDrawable(edit);
		bitmap = AssetsHelper.loadBitmap(this, "searchbar_icon.png");
		BitmapDrawable icon = new BitmapDrawable(this.bitmap);
		searchIcon.setBackgroundDrawable(icon);
		titleLabel.setBackgroundDrawable(title);
		bitmap = AssetsHelper.loadBitmap(this, "show_toast.9.png");
		BitmapDrawable hint = new BitmapDrawable(this.bitmap);
		toastView.setBackgroundDrawable(hint);
	}

	/**
	 * Installs a watcher that, after every edit, filters allBanks, binds the result and rebinds
	 * the click handler to index filteredBanks.
	 */
	private void addSearchListener() {
		this.searchEdit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				String queryString = searchEdit.getText().toString();
				filteredBanks = filterBanks(queryString);
				BanksListAdapter adapter = new BanksListAdapter(MoreBanks.this, filteredBanks);
				bankList.setCacheColorHint(Color.WHITE);
				bankList.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				bankList.setOnItemClickListener(new OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						if (MoreBanks.this.sessionActive) {
							countDown.cancel();
							BankInfo selectedBank = (BankInfo) filteredBanks.get(position);
							orderInfo.getBankInfo().setBankName(selectedBank.getBankName());
							orderInfo.getBankInfo().setBankCode(selectedBank.getBankCode());
							AppManager.getInstance().setOrderInfo(orderInfo);
							Intent toInputPhone = new Intent(MoreBanks.this, InputPhoneNum.class);
							startActivity(toInputPhone);
						} else {
							countDown.cancel();
							Intent toOvertime = new Intent(MoreBanks.this, PayOvertime.class);
							startActivity(toOvertime);
							finish();
						}
					}
				});
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
	}

	/**
	 * Gives the index bar the letter overlay view and the list it works on.
	 */
	private void bindIndexBar() {
		this.indexBar.setHintView(this.toastView);
		this.indexBar.setListView(this.bankList);
	}

	private void loadBanks() {
		this.allBanks = this.orderInfo.getBankList();
	}

	private void setupList() {
		Collections.sort(this.allBanks, new PinyinComparator());
		BanksListAdapter adapter = new BanksListAdapter(this, this.allBanks);
		this.bankList.setAdapter(adapter);
		this.bankList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (MoreBanks.this.sessionActive) {
					countDown.cancel();
					BankInfo selectedBank = (BankInfo) allBanks.get(position);
					orderInfo.getBankInfo().setBankName(selectedBank.getBankName());
					orderInfo.getBankInfo().setBankCode(selectedBank.getBankCode());
					AppManager.getInstance().setOrderInfo(orderInfo);
					Intent toInputPhone = new Intent(MoreBanks.this, InputPhoneNum.class);
					startActivity(toInputPhone);
				} else {
					Intent toOvertime = new Intent(MoreBanks.this, PayOvertime.class);
					startActivity(toOvertime);
					finish();
				}
			}
		});
	}

	/**
	 * Registers with AppManager before super.onCreate, then sets StrictMode and builds the screen
	 * in code; orderInfo must be set before the bank list is read from it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setSoftInputMode(32);
		AppManager.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		// The thread policy logs disk reads, disk writes and network use on this thread; the VM
		// policy logs leaked SQLite objects and then kills the process.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
				.detectNetwork().penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog()
				.penaltyDeath().build());
		// The layout is built in code, and each view below comes from one of its getters.
		LayoutMoreBanks screenLayout = new LayoutMoreBanks(this);
		setContentView(screenLayout);

		// 初始化控件
		this.orderInfo = AppManager.getInstance().getOrderInfo();
		this.searchEdit = screenLayout.getSearchInput();
		this.bankList = screenLayout.getBankList();
		this.indexBar = screenLayout.getIndexBar();
		this.toastView = screenLayout.getLetterOverlay();
		this.titleBar = screenLayout.getTitleView();
		this.titleLabel = screenLayout.getHintView();
		this.searchBar = screenLayout.getSearchLayout();
		this.searchIcon = screenLayout.getSearchIcon();

		// 应用背景图片
		bitmap = AssetsHelper.loadBitmap(this, "title_red.9.png");
		// This one drawable also becomes titleLabel's background further down.
		BitmapDrawable title = new BitmapDrawable(this.bitmap);
		titleBar.setBackgroundDrawable(title);
		// Reassigning the bitmap field leaves earlier backgrounds intact, because each
		// BitmapDrawable keeps the Bitmap it was built from.
		bitmap = AssetsHelper.loadBitmap(this, "searchbar_bg.9.png");
		BitmapDrawable bg = new BitmapDrawable(this.bitmap);
		searchBar.setBackgroundDrawable(bg);
		bitmap = AssetsHelper.loadBitmap(this, "searchbar_edit.9.png");
		BitmapDrawable edit = new BitmapDrawable(this.bitmap);
		searchEdit.setBackgroundDrawable(edit);
		bitmap = AssetsHelper.loadBitmap(this, "searchbar_icon.png");
		BitmapDrawable icon = new BitmapDrawable(this.bitmap);
		searchIcon.setBackgroundDrawable(icon);
		titleLabel.setBackgroundDrawable(title);
		bitmap = AssetsHelper.loadBitmap(this, "show_toast.9.png");
		BitmapDrawable hint = new BitmapDrawable(this.bitmap);
		toastView.setBackgroundDrawable(hint);

		// 加载数据
		this.allBanks = this.orderInfo.getBankList();

		// 建立监听
		Collections.sort(this.allBanks, new PinyinComparator());
		// Built after sorting, so list positions match indices in the sorted allBanks.
		BanksListAdapter adapter = new BanksListAdapter(this, this.allBanks);
		this.bankList.setAdapter(adapter);
		this.bankList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// MyCount is the only thing that clears this flag, so a false value means the five
				// minutes ran out.
				if (MoreBanks.this.sessionActive) {
					// Stops this screen's countdown before leaving; onResume starts a new one on
					// return.
					countDown.cancel();
					// Valid because this adapter wraps allBanks; after a search the watcher's
					// handler takes over.
					BankInfo selectedBank = (BankInfo) allBanks.get(position);
					// Writes into the order's existing BankInfo, which must not be null, rather
					// than replacing it.
					orderInfo.getBankInfo().setBankName(selectedBank.getBankName());
					orderInfo.getBankInfo().setBankCode(selectedBank.getBankCode());
					// Stores the order back in AppManager for the next screen.
					AppManager.getInstance().setOrderInfo(orderInfo);
					Intent toInputPhone = new Intent(MoreBanks.this, InputPhoneNum.class);
					// This screen is not finished, so coming back to it resumes with a fresh
					// five-minute timer.
					startActivity(toInputPhone);
				} else {
					// The timer has already finished on this path, so nothing is cancelled.
					Intent toOvertime = new Intent(MoreBanks.this, PayOvertime.class);
					startActivity(toOvertime);
					// Finishing drops the list from the back stack after the timeout screen
					// starts.
					finish();
				}
			}
		});
		this.indexBar.setHintView(this.toastView);
		this.indexBar.setListView(this.bankList);
		// Only afterTextChanged acts; every edit filters the full sorted allBanks, so results keep
		// pinyin order, and a new adapter replaces the old one.
		this.searchEdit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				// Reads the box itself, which holds the same text as s.
				String queryString = searchEdit.getText().toString();
				filteredBanks = filterBanks(queryString);
				BanksListAdapter adapter = new BanksListAdapter(MoreBanks.this, filteredBanks);
				bankList.setCacheColorHint(Color.WHITE);
				bankList.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				// Rebound on each edit so positions index filteredBanks; e.g. with allBanks [Alpha
				// Bank, Beta Credit, Alpha Trust] and keyword "Alpha", position 1 picks Alpha
				// Trust, not Beta Credit.
				bankList.setOnItemClickListener(new OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						if (MoreBanks.this.sessionActive) {
							countDown.cancel();
							BankInfo selectedBank = (BankInfo) filteredBanks.get(position);
							orderInfo.getBankInfo().setBankName(selectedBank.getBankName());
							orderInfo.getBankInfo().setBankCode(selectedBank.getBankCode());
							AppManager.getInstance().setOrderInfo(orderInfo);
							Intent toInputPhone = new Intent(MoreBanks.this, InputPhoneNum.class);
							startActivity(toInputPhone);
						} else {
							// Cancelling a timer that has already finished has no effect.
							countDown.cancel();
							Intent toOvertime = new Intent(MoreBanks.this, PayOvertime.class);
							startActivity(toOvertime);
							finish();
						}
					}
				});
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
	}

	/**
	 * A new timer per resume gives the screen a full five minutes each time it returns to the
	 * front; the flag is set before the timer starts.
	 */
	protected void onResume() {

		this.sessionActive = true;
		this.countDown = new MyCount(this, 300000, 1000);
		this.countDown.start();
		super.onResume();
	}

	// The session of a screen that is left stops here; onResume starts a new one.
	protected void onPause() {
		// Without this cancel, the old timer could still finish after the next onResume and clear
		// the new session's flag.
		this.countDown.cancel();
		super.onPause();
	}
}
