/*
 * Shows a paged cat diary with two page sets: eleven regular cats, each with a diary and a
 * research variant, and three spiritual cats. show picks one of two PagerAdapters and jumps to the
 * newest unlocked page. Every page turn, mode switch or level change then goes through update,
 * which redraws the current sheet and enables the prev and next buttons. The levels and clear
 * counts passed to setMaxLevel decide how many pages each adapter reports. The share button copies
 * a bundled image to external storage on a background task, then fires a send intent with the
 * cat's share text.
 */
package com.valmerio.zombiecat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valmerio.zombiecat.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import roukiru.RLib.RBase.RBaseAsyncTask;

public class DiaryView extends LinearLayout{
	/**
	 * Instances are posted to the image view, so the animation starts on a later pass of the UI
	 * thread after the new drawable is in place; a drawable that is not an AnimationDrawable is
	 * left alone.
	 */
	private class AnimationStarter implements Runnable{
		private Drawable mDrawable = null;
		
		public AnimationStarter(Drawable drawable){
			mDrawable = drawable;
		}
		
		@Override
		public void run(){
			if (mDrawable instanceof AnimationDrawable){
				((AnimationDrawable)mDrawable).start();
			}
		}
	}
	
	private static final int MIN_PAGE = 0;
	private static final int MAX_PAGE = 9;

	/**
	 * For regular cats, rarity is the star count shown on the RatingBar; spiritual entries reuse
	 * it to hold a string resource id for their rarity label. text and research stay null until
	 * updateCatInfo fills them.
	 */
	private class CatInfo{
		int resId;
		int rarity = 0;
		int researchResId;
		
		String text;
		String research;
		
		public CatInfo(int id, int rarity, int researchResId){
			this.resId = id;
			this.rarity = rarity;
			this.researchResId = researchResId;
		}
		
		/**
		 * Used for spiritual entries, which have no research image, so researchResId is 0.
		 */
		public CatInfo(int id, int rarity){
			this(id, rarity, 0);
		}
	}

	/**
	 * Keeps the cat list and recycles sheet views between mUsingViews and mUnuseViews. Filling a
	 * sheet (update) and the page count (getMaxPage) are left to each subclass; the count can be
	 * smaller than the list, so only the first getMaxPage entries are reachable.
	 */
	private abstract class SheetAdapter extends PagerAdapter{
		protected List<CatInfo> mCatList = new ArrayList<CatInfo>();
		private List<View> mUsingViews = new ArrayList<View>();
		private List<View> mUnuseViews = new ArrayList<View>();
		/**
		 * Only SheetAdapterReal reads this flag; it selects the research image, text and title
		 * instead of the diary ones.
		 */
		protected boolean mIsResearchMode = false;

		public void addCatInfo(CatInfo info){
			mCatList.add(info);
		}
		public int getCatInfoSize(){
			return mCatList.size();
		}
		public CatInfo getCatInfo(int position){
			return mCatList.get(position);
		}
		public void setResearchMode(boolean isResearchMode){
			mIsResearchMode = isResearchMode;
		}
		public boolean isResearchMode(){
			return mIsResearchMode;
		}
		
		public abstract void update(int position);
		protected abstract int getMaxPage();
		@Override
		public int getCount(){
			return getMaxPage();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object){
			return (view == object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position){
			// position indexes mCatList directly, so the page count must not exceed the list size.
			CatInfo catInfo = mCatList.get(position);
			View view = null;
			
			if (catInfo != null){
				// A sheet released by destroyItem is reused before a new one is inflated, so the
				// number of inflated sheets follows how many pages the pager keeps alive, not how
				// many were visited.
				if (mUnuseViews.size() > 0){
					view = mUnuseViews.remove(0);
				}
				else{
					view = DiaryView.inflate(getContext(), R.layout.diary_sheet, null);
				}
				
				// The tag links the sheet to its CatInfo. update finds the sheet again through
				// findViewWithTag, so the tag and the mUsingViews entry must be in place before
				// update runs.
				view.setTag(catInfo);
				mUsingViews.add(view);
				
				update(position);
	
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				container.addView(view, params);
			}
			
			return view;
		};

		@Override
		public void destroyItem(ViewGroup container, int position, Object object){
			container.removeView((View)object);
			
			// Only sheets this adapter handed out return to the spare list, so a view removed
			// twice is not pooled twice.
			if (mUsingViews.remove(object)){
				mUnuseViews.add((View)object);
			}
		}
		
		/**
		 * Compares tags by identity, which works because each CatInfo object is the tag of the
		 * sheet built for it. When several live sheets share a tag, the last one wins; null is
		 * returned when the page has no live sheet.
		 */
		public View findViewWithTag(Object tag){
			View view = null;
			
			for (View target : mUsingViews){
				if (target.getTag() == tag){
					view = target;
				}
			}
			
			return view;
		}
	}
	
	private class SheetAdapterReal extends SheetAdapter{
		@Override
		public void update(int position){
			// Fills the live sheet for a page, and does nothing if the pager has not instantiated
			// that page yet.
			CatInfo catInfo = mCatList.get(position);
			
			if (catInfo != null){
				View view = findViewWithTag(catInfo);
				
				if (view != null){
				    ImageView image = (ImageView)view.findViewById(R.id.cat_image);
				    
				    image.setImageResource(mIsResearchMode ? catInfo.researchResId : catInfo.resId);
				    image.post(new AnimationStarter(image.getDrawable()));

				    view.findViewById(R.id.rarity_grp).setVisibility(View.VISIBLE);
				    view.findViewById(R.id.rarity_message).setVisibility(View.GONE);

				    View rarity11 = view.findViewById(R.id.rarity_11);
				    RatingBar rarity = (RatingBar)view.findViewById(R.id.rarity);
				    // The last regular cat, on page 10, shows the dedicated rarity_11 view in
				    // place of the star bar.
				    if (position == 10){
				    	rarity.setVisibility(View.GONE);
				    	rarity11.setVisibility(View.VISIBLE);
				    }
				    else{
					    rarity.setRating(catInfo.rarity);
					    rarity.setVisibility(View.VISIBLE);
					    rarity11.setVisibility(View.GONE);
				    }

				    TextView text = (TextView)view.findViewById(R.id.diary_text);
				    text.setTypeface(mFont);
				    text.setText(mIsResearchMode ? catInfo.research : catInfo.text);
    
				    ImageView title = (ImageView)view.findViewById(R.id.title);
				    title.setImageResource(mIsResearchMode ? R.drawable.title_research : R.drawable.title);

				    // エンディング後
				    view.findViewById(R.id.shares).setOnClickListener(mButtonClickListener);
				    ImageButton switchBtn = (ImageButton)view.findViewById(R.id.switch_btn);
				    // The diary/research switch appears only after at least one clear, and only on
				    // unlocked pages. For example, mMaxLevel 3 and mClearCount 1 show it on pages
				    // 0 to 2 but not on pages 3 to 10.
				    if (mClearCount > 0  && (position <= mMaxLevel - 1)){
				    	switchBtn.setImageResource(mIsResearchMode ? R.drawable.switch_diary_btn : R.drawable.switch_research_btn);
				    	switchBtn.setVisibility(VISIBLE);
				    	switchBtn.setOnClickListener(mButtonClickListener);
				    }
				    else{
				    	switchBtn.setVisibility(INVISIBLE);
				    }
				}
			}
		}
		@Override
		protected int getMaxPage(){
			// Before a clear, only unlocked cats can be paged to: mMaxLevel 3 gives pages 0 to 2.
			// After a clear, all eleven pages are reachable, even past mMaxLevel.
			return (mClearCount > 0) ? mCatList.size() : mMaxLevel;
		}
	}

	private class SheetAdapterSpiritual extends SheetAdapter{
		@Override
		public void update(int position){
			CatInfo catInfo = mCatList.get(position);

			if (catInfo != null){
				View view = findViewWithTag(catInfo);
				
				if (view != null){
				    ImageView image = (ImageView)view.findViewById(R.id.cat_image);
				    image.setImageResource(catInfo.resId);
				    image.post(new AnimationStarter(image.getDrawable()));
				    // Spiritual sheets hide the star group with INVISIBLE, so its space is kept,
				    // and show a text label instead.
				    view.findViewById(R.id.rarity_grp).setVisibility(View.INVISIBLE);
				    TextView rarity = (TextView)view.findViewById(R.id.rarity_message);
				    rarity.setTypeface(mFont);
				    rarity.setVisibility(View.VISIBLE);
				    // rarity holds a string resource id here, so this setText overload loads that
				    // string.
				    rarity.setText(catInfo.rarity);
				    TextView text = (TextView)view.findViewById(R.id.diary_text);
				    text.setTypeface(mFont);
				    text.setText(catInfo.text);
				    ImageView title = (ImageView)view.findViewById(R.id.title);
				    title.setImageResource(R.drawable.title_new);

				    // エンディング後
				    view.findViewById(R.id.shares).setOnClickListener(mButtonClickListener);
				    ImageButton switchBtn = (ImageButton)view.findViewById(R.id.switch_btn);
				    // Only the third spiritual page carries the ending button, and only after at
				    // least one spiritual clear.
				    if (mClearCountSp > 0  && (position == 2)){
				    	switchBtn.setImageResource(R.drawable.switch_ending_btn);
				    	switchBtn.setVisibility(VISIBLE);
				    	switchBtn.setOnClickListener(mButtonClickListener);
				    }
				    else{
				    	switchBtn.setVisibility(GONE);
				    }
				}
			}
		}
		@Override
		protected int getMaxPage(){
			// Spiritual pages unlock from level 12 upward: the default of 12 gives one page, and
			// 14 gives all three.
			return mMaxLevelInSp - 11;
		}
	}
	
	/**
	 * Highest unlocked regular level, counted from one; its page index is the level minus 1, as
	 * show uses it.
	 */
	private int mMaxLevel = 1;
	/**
	 * Spiritual progress on the same level scale, starting at 12; its page index is the level
	 * minus 12.
	 */
	private int mMaxLevelInSp = 12;

	/**
	 * A value above zero unlocks all regular pages and the research switch; mClearCountSp gates
	 * the spiritual ending button.
	 */
	private int mClearCount = 0;
	private int mClearCountSp = 0;

	private ViewPager mPager = null;
	private View mPrevButton = null;
	private View mNextButton = null;
	private SheetAdapter mAdapter = null;
	private SheetAdapter mAdapterSp = null;
	/**
	 * Selects the adapter used by update, nextPage, sharing and the switch button; it is set only
	 * in show.
	 */
	private boolean mInSpiritual = false;

	private Typeface mFont = null;
	private OnClickListener mEndingButtonClickListener = null;

	private OnClickListener mClickListener = new OnClickListener(){
		@Override
		public void onClick(View v){
			switch (v.getId()){
				case R.id.diary_prev:{
					prevPage();
					break;
				}
		
				case R.id.diary_back:{
					close();
					break;
				}
		
				case R.id.diary_next:{
					nextPage();
					break;
				}
			}
		}
	};
	
	private class ShareImageSaveTask extends RBaseAsyncTask<Void, Void, Boolean>{
		private static final String ASSETS_FILE_FORMAT = "image/sns/cat_%d_sns.png";
		/**
		 * The path is relative to the external storage root. Each cat index gets its own file, so
		 * later shares of the same cat reuse the earlier copy.
		 */
		private static final String FILE_NAME_FORMAT = "/data/%s/cat_%d_sns.png";

		private int mIndex = 0;
		private String mOutputFileName = null;
		private String mAssetsFileName = null;
		
		/**
		 * index is the global cat number: 0 to 10 for regular cats and 11 to 13 for spiritual
		 * ones, the same N used by the cat_N drawables.
		 */
		public ShareImageSaveTask(int index){
			mIndex = index;
			mAssetsFileName = String.format(ASSETS_FILE_FORMAT, mIndex);
			mOutputFileName = String.format(FILE_NAME_FORMAT, getContext().getPackageName(), mIndex);
		}

		@Override
		protected Boolean doInBackground(Void... params){
			// The result is true when the image file exists at the end, whether it was copied now
			// or left by an earlier share. It is false when storage is not mounted, the folder or
			// file cannot be created, or the copy fails.
			Boolean ret = false;

			// ストレージがマウントされていない
			if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
				ret = false;
			}
			else{
				// ストレージの書き込み先のパスを生成する
				File outFile = new File(Environment.getExternalStorageDirectory(), mOutputFileName);

				// ストレージ上に書き込み用ディレクトリを作成する
				if (!outFile.getParentFile().exists() && !outFile.getParentFile().mkdirs()){
					ret = false;
				}
				// すでにファイルが存在する
				else if (outFile.exists()){
					// An existing file is reused without copying again; deleting the file when a
					// copy fails is what keeps a partial copy from landing here.
					ret = true;
				}
				else{
					// ストレージ上に書き込み用ファイルを作成する
					try{
						if (!outFile.createNewFile()){
							return false;
						}
					}
					catch (IOException e){
						return false;
					}

					// From here on, only an IOException during the copy turns the result back to
					// false, and removes the file.
					ret = true;

					BufferedInputStream is = null;
					BufferedOutputStream os = null;

					try{
						// アセットの読み取りストリームを取得する
						is = new BufferedInputStream(getContext().getAssets().open(mAssetsFileName));

						// データ書き込みストリームを取得する
						os = new BufferedOutputStream(new FileOutputStream(outFile));

						// Copies in 8 KB chunks until read returns -1 at the end of the asset.
						byte[] buf = new byte[8192];

						// 読み取るデータが無くなるまで繰り返す
						while(true){
							int len = is.read(buf);

							// データが無くなった
							if (len == -1){
								os.flush();
								break;
							}

							os.write(buf, 0, len);
						}
					}
					catch (IOException e){
						//failed
						ret = false;
						// A partial file would count as done on the next share.
						outFile.delete();
					}
					finally{
						// Both streams are closed whether or not the copy failed.
						FileUtil.closeOutputStream(os);
						FileUtil.closeInputStream(is);
					}
				}
			}

			return ret;
		}

		@Override
		protected void onPostExecute(Boolean result){
			super.onPostExecute(result);

			// A failed copy still shares the text, just without the image attached.
			Uri fileUri = null;

			if (result != null && result){
				fileUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), mOutputFileName));
			}

			AppInformation appInfo = ((NekoApplication)getContext().getApplicationContext()).getAppInfomation();
			StringBuilder shareStr = new StringBuilder();

			// Spiritual share texts are stored from index 0, so the global index 11 to 13 is
			// shifted back by 11.
			if (mInSpiritual){
				shareStr.append(appInfo.mSpiritualShareText.get(mIndex - 11))
						.append(" ")
						.append(appInfo.mAppUrl);
			}
			else{
				shareStr.append(appInfo.mShareText.get(mIndex))
						.append(" ")
						.append(appInfo.mAppUrl);
			}

			sendText(shareStr.toString(), fileUri);
		}
	}

	/**
	 * エンディング↔図鑑切り替えボタン、シェアボタンのクリックリスナー
	 */
	private OnClickListener mButtonClickListener = new OnClickListener(){
		
		@Override
		public void onClick(View v){
			// The pager position is local to the current adapter. Spiritual pages are shifted by
			// 11 to get the global cat index the share task expects, so spiritual page 2 becomes
			// cat 13.
			int page = mPager.getCurrentItem();
			if (mInSpiritual){
				page += 11;
			}
			
			switch(v.getId()){
				case R.id.switch_btn :
					// In the spiritual diary this button hands off to the ending listener and
					// closes the diary; in the regular diary it flips the research flag and
					// redraws.
					if (mInSpiritual){
						if (mEndingButtonClickListener != null){
							mEndingButtonClickListener.onClick(v);
						}

						hide();
					}
					else{
				    	mAdapter.setResearchMode(!mAdapter.isResearchMode());
				    	update();
					}
					break;
					
				case R.id.shares :
					new ShareImageSaveTask(page).execute();
					break;
					
				default :
					break;
			}
		}
	};

	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener(){
		@Override
		public void onPageSelected(int position){
			super.onPageSelected(position);
			// Selecting a page drops regular research mode, so each newly selected page opens on
			// its diary text.
			mAdapter.setResearchMode(false);
			update();
		}
	};

	/**
	 * Builds the layer from diary_layer, fills both adapters with fixed cat entries and wires the
	 * buttons. The pager gets no adapter until show is called.
	 */
	public DiaryView(Context context, AttributeSet attrs){
		super(context, attrs);

		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(context.getResources().getColor(R.color.smoke));
		setClickable(true);

		inflate(context, R.layout.diary_layer, this);

		mFont = Typeface.DEFAULT_BOLD;

		mPager = (ViewPager)findViewById(R.id.pager);
		mPager.setOnPageChangeListener(mPageChangeListener);

		// List order is both page order and the cat index used for sharing, so entries must stay
		// in order from cat_0 to cat_10.
		mAdapter = new SheetAdapterReal();
		mAdapter.addCatInfo(new CatInfo(R.drawable.cat_0, 0, R.drawable.cat_0_evo));
		mAdapter.addCatInfo(new CatInfo(R.drawable.cat_1, 1, R.drawable.cat_1_evo));
		mAdapter.addCatInfo(new CatInfo(R.drawable.cat_2, 2, R.drawable.cat_2_evo));
		mAdapter.addCatInfo(new CatInfo(R.drawable.cat_3, 3, R.drawable.cat_3_evo));
		mAdapter.addCatInfo(new CatInfo(R.drawable.cat_4, 4, R.drawable.cat_4_evo));
		mAdapter.addCatInfo(new CatInfo(R.drawable.cat_5, 5, R.drawable.cat_5_evo));
		mAdapter.addCatInfo(new CatInfo(R.drawable.cat_6, 6, R.drawable.cat_6_evo));
		mAdapter.addCatInfo(new CatInfo(R.drawable.cat_7, 7, R.drawable.cat_7_evo));
		mAdapter.addCatInfo(new CatInfo(R.drawable.cat_8, 8, R.drawable.cat_8_evo));
		mAdapter.addCatInfo(new CatInfo(R.drawable.cat_9, 9, R.drawable.cat_9_evo));
		mAdapter.addCatInfo(new CatInfo(R.drawable.cat_10, 10, R.drawable.cat_10_evo));

		mAdapterSp = new SheetAdapterSpiritual();

		mAdapterSp.addCatInfo(new CatInfo(R.drawable.cat_11, R.string.sp_diary_rarity_jo));
		mAdapterSp.addCatInfo(new CatInfo(R.drawable.cat_12, R.string.sp_diary_rarity_ha));
		mAdapterSp.addCatInfo(new CatInfo(R.drawable.cat_13, R.string.sp_diary_rarity_kyu));

		findViewById(R.id.diary_back).setOnClickListener(mClickListener);

		mPrevButton = findViewById(R.id.diary_prev);
		mPrevButton.setOnClickListener(mClickListener);

		mNextButton = findViewById(R.id.diary_next);
		mNextButton.setOnClickListener(mClickListener);

		// Runs on the regular adapter, because mInSpiritual starts false.
		update();
	}

	public void setMaxLevel(int maxLevel, int maxLevelInSp, int clearCount, int clearCountSp){
		// Redraws only when one of the four values changed; the page counts read these fields
		// through getMaxPage.
		if (maxLevel != mMaxLevel || maxLevelInSp != mMaxLevelInSp || mClearCount != clearCount || mClearCountSp != clearCountSp){
			mMaxLevel = maxLevel;
			mMaxLevelInSp = maxLevelInSp;
			mClearCount = clearCount;
			mClearCountSp = clearCountSp;
			update();
		}
	}
	
	private void close(){
		hide();
	}
	
	private void prevPage(){
		// Stops at page 0, the first index.
		if ((MIN_PAGE < mPager.getCurrentItem())){
            mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
            update();
		}
	}
	
	private void nextPage(){
		SheetAdapter sheetAdapter = mInSpiritual ? mAdapterSp : mAdapter;

		// The move happens only while the current page differs from getMaxPage. ViewPager keeps
		// the index within its page count, and update then sets the state of the next button.
		if (mPager.getCurrentItem() != sheetAdapter.getMaxPage()){
            mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
            update();
		}
	}
	
	/**
	 * Redraws the current sheet, then notifies the adapter so the pager reads getCount again after
	 * level changes. Prev is enabled on any page above 0, and next only below the last page: with
	 * a count of 3, page 2 disables next.
	 */
	private void update(){
		SheetAdapter sheetAdapter = mInSpiritual ? mAdapterSp : mAdapter;
		
		int page = mPager.getCurrentItem();
		boolean enablePrev = false;
		boolean enableNext = false;
		
		sheetAdapter.update(page);
		
		sheetAdapter.notifyDataSetChanged();
		
		enablePrev = MIN_PAGE < page;
		enableNext = page < sheetAdapter.getMaxPage() - 1;
		
		mPrevButton.setEnabled(enablePrev);
		mNextButton.setEnabled(enableNext);
	}
	
	/**
	 * Ignored while already visible. Opens on the newest unlocked page without scrolling:
	 * mMaxLevel 4 opens page 3, and mMaxLevelInSp 13 opens spiritual page 1.
	 */
	public void show(boolean isSpiritual){
		if (getVisibility() != VISIBLE){
			mInSpiritual = isSpiritual;

			if (isSpiritual){
				mPager.setAdapter(mAdapterSp);
				mPager.setCurrentItem(mMaxLevelInSp - 12, false);
			}
			else{
				mPager.setAdapter(mAdapter);
				mPager.setCurrentItem(mMaxLevel - 1, false);
			}
			
	        Animation anim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
	        startAnimation(anim);
	        setVisibility(VISIBLE);
			update();
		}
	}
	
	public void hide(){
		// Skipped when already gone, so the fade-out does not replay.
		if (getVisibility() != GONE){
	        Animation anim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
	        startAnimation(anim);
			setVisibility(GONE);
		}
	}

	/**
	 * 猫の説明文を更新する
	 */
	public void updateCatInfo(AppInformation appInfo){
		// 説明文の数とリサーチ文の数が合わない場合更新しない
		int size = appInfo.mCatText.size();

		// If the count differs from either the regular list or the research list, nothing changes,
		// and the spiritual texts below are skipped as well.
		if (size != mAdapter.getCatInfoSize() || size != appInfo.mCatResearch.size()){
			return ;
		}

		// 説明文を更新する
		for (int i = 0; i < size; ++i){
			mAdapter.getCatInfo(i).text = appInfo.mCatText.get(i);
			mAdapter.getCatInfo(i).research = appInfo.mCatResearch.get(i);
		}

		// 霊体の説明文を更新する
		size = appInfo.mSpiritualCatText.size();
		// Spiritual entries take only a diary text, and their count must equal the three spiritual
		// entries.
		if (size != mAdapterSp.getCatInfoSize()){
			return ;
		}

		for (int i = 0; i < size; ++i){
			mAdapterSp.getCatInfo(i).text = appInfo.mSpiritualCatText.get(i);
		}
	}

	/**
	 * Sends the share text through ACTION_SEND with an image MIME type even when no file is
	 * attached; the stream extra is added only when the copy succeeded.
	 */
	public void sendText(String str, Uri fileUri){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_TEXT, str);

		if (fileUri != null){
			intent.putExtra(Intent.EXTRA_STREAM, fileUri);
		}

		// Started from the view's context, the one given to the constructor.
		this.getContext().startActivity(intent);
	}

	/**
	 * 図鑑の下に表示されているエンディングボタンのクリックリスナーを設定する
	 */
	public void setOnClickEndingButtonListener(OnClickListener listener){
		// Called by the spiritual switch button before the diary hides itself; with null, the
		// button only closes the diary.
		mEndingButtonClickListener = listener;
	}
}
