/*
 * Binds a raw list of BankInfo objects to ListView rows and also serves as the SectionIndexer that
 * IndexBar queries. Each row is a LayoutBankListItem showing a pinyin header and the bank name.
 * Items are cast to BankInfo on every access, so the list must hold only BankInfo.
 * getPositionForSection returns a one-based row or -1, and IndexBar subtracts one before
 * scrolling, so both sides must change together.
 */
package com.talrirel.mobilepay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talrirel.mobilepay.ui.LayoutBankListItem;
import com.talrirel.mobilepay.util.AssetsHelper;
import com.talrirel.mobilepay.vo.BankInfo;

import java.util.ArrayList;

/**
 * 银行列表适配器。每项显示所在分区的标题（与前项相同时隐藏）及银行名称。
 * 
 */
public class BanksListAdapter extends BaseAdapter implements SectionIndexer {

	private ArrayList bankList = null;

	private Context context;

	private LayoutBankListItem itemLayout;

	private TextView sectionText;

	private TextView nameText;

	private Bitmap indexBitmap;

	public BanksListAdapter(Context context, ArrayList bankList) {
		this.context = context;
		this.bankList = bankList;
	}

	/**
	 * 将 dip 值转换为像素(px)
	 */
	private static int dipToPx(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 7 dip at density 1.5 gives
		// 10.5 + 0.5 = 11 px.
		return (int) (dipValue * scale + 0.5F);
	}

	@Override
	public int getCount() {
		return bankList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// -- 返回的位置比实际下标大 1，未找到时返回 -1
		int returnPos = 0;
		// -- 索引为 '@' 时返回 0，不必搜索整个列表。
		if (sectionIndex == 64) {
			returnPos = 0;
		} else {
			returnPos = -1;
			for (int i = 0; i < getCount(); i++) {
				// Sections are matched on the uppercased first pinyin character, so every pinyin
				// must be non-empty. For a list whose pinyin values start with A and then B,
				// section 'B' (66) matches at i = 1, and 2 is returned.
				if (((BankInfo) bankList.get(i)).getPinyin().toUpperCase()
						.charAt(0) == sectionIndex) {
					returnPos = i + 1;
					break;
				}
			}
		}
		return returnPos;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 没有可回收利用的项，则创建新的项；否则复用该项
		if (convertView == null) {
			// itemLayout, sectionText and nameText are fields overwritten on each call, so they
			// only describe the most recently bound row.
			itemLayout = new LayoutBankListItem(context);
		} else {
			itemLayout = (LayoutBankListItem) convertView;
		}

		sectionText = itemLayout.getTitleView();
		nameText = itemLayout.getSubtitleView();

		// -- 获取当前项
		BankInfo bankCurrent = (BankInfo) bankList.get(position);

		// -- 如果所在不是第一项
		if (position != 0) {
			// -- 获取前项
			BankInfo bankPrevious = (BankInfo) bankList
					.get(position - 1);

			String nameCurrent = bankCurrent.getPinyin();
			String namePrevious = bankPrevious.getPinyin();

			// -- 如果当前字母表区域与前一个区域相同，则说明当前项属于前一区域，
			// 因此无需显示标题
			if (nameCurrent.equals(namePrevious)) {
				sectionText.setVisibility(View.GONE);
			} else {
				sectionText.setVisibility(View.VISIBLE);
				sectionText.setText(bankCurrent.getPinyin());
			}
		} else {
			// -- 否则肯定是第一项，无需比较
			sectionText.setVisibility(View.VISIBLE);
			sectionText.setText(bankCurrent.getPinyin());
		}

		nameText.setText(((BankInfo) bankList.get(position))
				.getBankName());

		// The index background is loaded from the asset again and wrapped in a new drawable each
		// time a row is bound.
		indexBitmap = AssetsHelper.loadBitmap(context, "listview_itemindex.9.png");
		BitmapDrawable indexBitmapDrawable = new BitmapDrawable(indexBitmap);
		sectionText.setBackgroundDrawable(indexBitmapDrawable);
		return itemLayout;
	}
}
