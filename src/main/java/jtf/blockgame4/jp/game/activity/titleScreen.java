/*
 * Title menu. Its buttons open the stage list, high scores, the gallery and the link list. The
 * start button first saves the current title through GameSettings. onCreate also asks a server for
 * a JSON link list through HttpConnection, whose replies come back to a Handler. A success message
 * parses the active entries into Work items in mArray, then builds the gallery over them. Each
 * item's image is downloaded directly, or fetched later by requestBitmap, which redraws the
 * gallery when the image arrives. The next and previous arrows step the gallery selection through
 * indexes that wrap around.
 */
package jtf.blockgame4.jp.game.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import jp.Adlantis.Android.AdlantisView;
import jp.co.imobile.android.AdView;

import jtf.blockgame4.jp.ballbreakcore.GameSettings;
import jtf.blockgame4.jp.custom.Advertise;
import jtf.blockgame4.jp.custom.GalleryExtend;
import jtf.blockgame4.jp.game.R;
import jtf.blockgame4.jp.util.HttpConnection;
import jtf.blockgame4.jp.util.MakeAlert;
import jtf.blockgame4.jp.util.adapterlink.BitmapEntity;
import jtf.blockgame4.jp.util.adapterlink.Work;

import net.nend.android.NendAdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class titleScreen extends BaseActivity {
	
	/**
	 * Static, so the last server response outlives this activity instance.
	 */
	private static String jsonstring = null;
	/**
	 * Static list of URL and bitmap pairs that getImageList searches.
	 */
	private static ArrayList<BitmapEntity> bitmapentitylink = new ArrayList<BitmapEntity>();
	
	private ArrayList<Work> mArray;
	String mTitle = "";
	private EditText editTextTitle = null;
	private ImageButton btnStart = null;
	private ImageButton btnGallery = null;
	private ImageButton btnMore = null; 
	private ImageButton btnRanking = null;
	private ImageButton btnHiScore = null;
	private GalleryExtend galleryview = null;
	/**
	 * The arrows' next targets; mTotalGallery stays 0 until initGallery sets it from the adapter
	 * count.
	 */
	private int mNextGallery = 2;
	private int mPreGallery = 0;
	private int mTotalGallery = 0;
	private ImageView btnNext = null;
	private ImageView btnPre = null;	
	private String linkList="http://links.example/linkgame.php?p=get_link";
	private ImageAdapter arrayAdapter = null;
	private AdlantisView adlantisAd;
	private NendAdView nendAd;
	private AdWhirlLayout adWhirlLayout;
	private AdView imobileAd;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(R.layout.title);
        btnGallery = (ImageButton) findViewById(R.id.title_btn_gallery);
        btnMore = (ImageButton) findViewById(R.id.title_btn_more_game);
        btnStart = (ImageButton)findViewById(R.id.title_btn_start);
        btnHiScore = (ImageButton) findViewById(R.id.title_btn_hiscore);
        galleryview = (GalleryExtend) findViewById(R.id.title_gallery);
        btnNext = (ImageView) findViewById(R.id.title_btn_next);
        btnPre = (ImageView) findViewById(R.id.title_btn_pre);
       
        loadSettings();
        btnStart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The title read by loadSettings is written back and persisted each time the stage
				// screen is opened.
				GameSettings.mTitle = mTitle;
				GameSettings.updateConfig(titleScreen.this);
	            Intent intent = new Intent(titleScreen.this, startScreen.class);
	            startActivity(intent);
			}
		});
        
        btnHiScore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intentHiScore = new Intent(titleScreen.this, HiScoreScreen.class);
				startActivity(intentHiScore);
			}
		});
        
        btnGallery.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intentGallery = new Intent(titleScreen.this, Gallery.class);
				startActivity(intentGallery);
			}
		});
        btnMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intentLink = new Intent(titleScreen.this, LinkActivity.class);
				startActivity(intentLink);
			}
		});
        btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nextGallery();
			}
		});
        btnPre.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				preGallery();
			}
		});
        // Must exist before requestServer, whose reply handler clears and fills it.
        mArray = new ArrayList<Work>();
        requestServer(linkList);
        // The ad banner is sized from the display density.
        new Advertise(this, (LinearLayout) findViewById(R.id.title_ad), dm.density).init();
    }
    
    private void loadSettings() {
    	GameSettings.loadSettings(this);
    	mTitle = GameSettings.mTitle;
    }
    
    /**
     * Selects and then advances, wrapping once mTotalGallery-2 is reached: with 10 items it
     * selects 2, 3 and so on up to 7, then 2 again. With 4 or fewer items it always selects 2.
     */
    private void nextGallery() {
        galleryview.setSelection(mNextGallery);
        mNextGallery++;
        if (mNextGallery >= mTotalGallery-2) {
            mNextGallery = 2;
        }
    }
    
    /**
     * Selects mPreGallery, then steps it back and wraps to mTotalGallery-2 when it drops below 2.
     * With 10 items the first call selects 0, and later calls select 8 down to 2.
     */
    private void preGallery() {
        galleryview.setSelection(mPreGallery);
        mPreGallery--;
        if (mPreGallery < 2) {
            mPreGallery = mTotalGallery - 2;
        }
    }
    
	/**
	 * Keeps only objects whose active_status parses to 1. Each kept link is uppercased, and a cost
	 * of "0" is shown as "FREE", while any other cost gets " $" appended, e.g. "3" becomes "3 $".
	 */
	public void parseLinkList(String result){
		JSONObject jo;
		try {
			if (result != "") {
				JSONArray jall = new JSONArray(result);
					// Clearing first makes a later response replace the list instead of adding to
					// it.
					this.mArray.clear();
				for (int index = 0; index < jall.length(); index++) {
					jo = jall.getJSONObject(index);
					if ((Integer.parseInt(jo.getString("active_status"))) == 1) {
						String gameTitle = jo.getString("title");
						String gameType = jo.getString("type");
						String link = jo.getString("link").toUpperCase();
						String imageUrl = jo.getString("imageUrl");
						String cost = jo.getString("cost");
						if (cost.equals("0")){
							cost = "FREE";
						}else{
							cost += " $";
						}
						Work item=new Work(gameTitle,gameType,link,imageUrl,cost);
						// A blocking download is tried first; it returns null on any error.
						item.setBitmap(getBitMapForURL(imageUrl));
					    // Falls back to requestBitmap when the direct download gives null. Its
					    // bitmap is set on this item when it arrives.
					    if ( item.getBitmap()==null){
					           requestBitmap(item, imageUrl);
					    }
						mArray.add(item);
					}
				}
			}
		} catch (JSONException je) {
			je.printStackTrace();
		}
	}
	
    /**
     * Must run after parseLinkList, because mTotalGallery is read from the adapter's count over
     * mArray. Scrolling is turned off, so the arrow buttons drive the selection.
     */
    private void initGallery() {
    	
        arrayAdapter = new ImageAdapter(this);
        galleryview.setAdapter(arrayAdapter);
        
        galleryview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
            }
        });

        galleryview.setSelection(1);
        galleryview.setScrollingEnabled(false);
        mTotalGallery = galleryview.getCount();
    }

    /**
     * Reads mArray live, so notifyDataSetChanged after a late bitmap redraws with the new image.
     */
    public class ImageAdapter extends BaseAdapter {
        
        int mGalleryItemBackground;
        private Context mContext;

        public ImageAdapter(Context c) {
            this.mContext = c;
        }

        public int getCount() {
            return mArray.size();
        }

        /**
         * Returns the position itself, not the Work item.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is built on every call; convertView is not reused.
            ImageView iv = new ImageView(this.mContext);
           iv.setMinimumHeight(80); iv.setMinimumWidth(80); 
           iv.setImageBitmap(mArray.get(position).getBitmap()); 
           iv.setLayoutParams(new android.widget.Gallery.LayoutParams(70, 70));
           iv.setScaleType(ImageView.ScaleType.FIT_XY);

            return iv;
        }

    }

    
  /**
   * Reads through an 8192-byte buffer and returns null on any exception or on a stream that does
   * not decode.
   */
  private Bitmap getBitMapForURL(String url) {    	 

		Bitmap bm = null;
	    try {
	        URL aURL = new URL(url);
	        URLConnection conn = aURL.openConnection();
	        conn.connect();
	        InputStream is = conn.getInputStream();
	        BufferedInputStream bis = new BufferedInputStream(is, 8192);
	        bm = BitmapFactory.decodeStream(bis);    
	        bis.close();
	    } catch (Exception e) {   	
	    	e.printStackTrace();
	    }

	    return bm;
	}
    
	/**
	 * Looks up a cached bitmap by its URL.
	 * @param url
	 */
     private Bitmap getImageList(String url){
    	Bitmap bitmap=null;
      	 // Linear scan that returns the first match, or null when no entry has this URL.
      	 for (int i=0; i<bitmapentitylink.size();i++){
      		 BitmapEntity item =bitmapentitylink.get(i);
      		 if ( item.getUrl().equals(url)){
      			 bitmap=item.getBitmap();
      			 break;
      		 }
      	 }
      	 return bitmap;
     }

 	/**
 	 * web application request to Server
 	 * @param url
 	 */
 	@SuppressLint("HandlerLeak")
	public void requestServer(String url) {
 		// what 1 is a connection failure and shows an alert; what 2 carries the response body in
 		// obj; any other code is ignored.
 		Handler handler = new Handler() {
 			@Override
 			public void handleMessage(Message message) {
 				switch (message.what) {
 					case 1:
 						new MakeAlert().showAlert(titleScreen.this.context, "Error", "Could not connect to server");
 						break;
 					case 2:
 						jsonstring = message.obj.toString();
 						// Parsing must come before initGallery so the adapter sees the filled
 						// list.
 						parseLinkList(jsonstring);
						initGallery();
 						break;
 					default:
 						break;
 				}
 			}
 		};
 		
 		HttpConnection httpConnection = new HttpConnection(handler);
 		httpConnection.get(url);
 	}
 	
    /**
     * Only a what 2 reply carrying a non-null Bitmap updates the item. The redraw uses
     * arrayAdapter, which initGallery creates right after parseLinkList returns.
     */
    @SuppressLint("HandlerLeak")
	public void requestBitmap(final Work item, String url) {
  		Handler handler = new Handler() {
  			@Override
  			public void handleMessage(Message message) {
  				switch (message.what) {
  					case 2:
  						Bitmap bitmap = (Bitmap) message.obj;
  						if ( bitmap!=null){
  				              item.setBitmap(bitmap);
  				              arrayAdapter.notifyDataSetChanged();
  						}
  						break;
  					default:
  						break;
  				}
  			}
  		};
  		
  		HttpConnection httpConnection = new HttpConnection(handler);
  		httpConnection.bitmap(url);
  	}

}
