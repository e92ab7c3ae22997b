/*
 * Runs a tic-tac-toe game inside an Android activity, together with its welcome screen, its
 * options, skins and shop dialogs, its server-driven ad settings and in-app billing setup.
 * onCreate derives a language code from the default locale, reports the launch to the server,
 * shows the welcome screen and starts billing setup; handleResponse later copies the server's ad
 * configuration into AppConfig. During play the board lives in the board array, and each placed
 * symbol goes through markCellAt and recordMove. recordMove announces a win or draw or, in
 * computer mode, runs playComputerTurn, whose steps countLines, tryWinMove, tryBlockMove,
 * scoreCells and chooseBestMove end in another markCellAt. Results pass through announceResult,
 * which advances a stored game counter that decides whether an interstitial ad comes before the
 * result dialog.
 */
package com.seldevex.tiktaktoefree;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.seldevex.tiktaktoefree.billing.IabHelper;
import com.seldevex.tiktaktoefree.billing.PurchaseCallback;
import com.seldevex.tiktaktoefree.billing.Purchase;
import com.seldevex.tiktaktoefree.billing.QueryInventoryCallback;
import com.seldevex.tiktaktoefree.utils.ApiRequest;
import com.seldevex.tiktaktoefree.utils.AppConfig;
import com.seldevex.tiktaktoefree.utils.BannerAds;
import com.seldevex.tiktaktoefree.utils.DebugLog;
import com.seldevex.tiktaktoefree.utils.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all game, dialog and ad state in instance fields; the listener objects built with this
 * (cell, menu, dialog, shop and billing listeners) receive the activity itself, so they can reach
 * these fields and methods.
 */
public class TicTacToe
        extends com.seldevex.tiktaktoefree.utils.BaseActivity {

    /**
     * Tag passed to DebugLog for the billing setup message and for move errors.
     */
    static final String logTag = TicTacToe.class.getSimpleName();
    /**
     * Static, so these flags belong to the class rather than to one activity instance and keep
     * their values while the process lives, even across activity recreation.
     */
    static boolean showRateButton = false;
    static boolean showShareButton = false;
    static boolean adsChecked = false;
    static boolean adsBlocked = false;
    /**
     * Created in onCreate, then disposed and set to null in onDestroy; onActivityResult tests it
     * for null before handing results to it.
     */
    IabHelper billingHelper;
    /**
     * Parallel lists rebuilt on every showSkinsDialog call, both with 30 entries: position i holds
     * a skin name and "1" or "0" for whether that skin is unlocked.
     */
    ArrayList<String> skinNames, skinUnlocked;

    /**
     * Passed to the IabHelper constructor in onCreate.
     */
    String publicKey = "YOUR_BASE64_PUBLIC_KEY";

    /**
     * Rebuilt with six localized entries each time showOptionsDialog runs.
     */
    ArrayList<String> menuItems;
    /**
     * Replaced by a new MediaPlayer on each playSound call with a type from 1 to 4.
     */
    MediaPlayer soundPlayer;
    /**
     * refreshSkins rebuilds the skins dialog only while this equals "options".
     */
    String currentMenu;
    /**
     * Each show method assigns a freshly built Dialog to its field, so a field refers to the
     * latest dialog of that kind.
     */
    Dialog winLossDialog, symbolDialog, nameDialog, optionsDialog, skinsDialog,shopDialog;
    /**
     * Set to this in onCreate; used as the dialog context and as the source of the display density
     * for every dp-to-pixel size.
     */
    Activity activity;
    /**
     * Created in onCreate; supplies network checks, dp-to-pixel conversion and the random target
     * for the game counter.
     */
    AppHelper helper;
    ImageView removeAdsIcon;
    
    /**
     * Built in onCreate, connected in onStart and disconnected in onStop around the app indexing
     * calls.
     */
    private GoogleApiClient apiClient;
    /**
     * Chosen from the default locale's language in onCreate (1 when no listed language matches)
     * and read by the dialog and screen builders to pick text sizes and a few widths.
     */
    int languageCode;
    /**
     * Application singleton holding the stored preference strings, the splash data and
     * interstitial loading.
     */
    MyApplication app;
    ArrayList history = new ArrayList();
    
    QueryInventoryCallback queryInventoryListener = new InventoryListener(this);
    PurchaseCallback purchaseFinishedListener = new PurchaseFinishedListener(this);
    
    // game variables
    int turnCount = 0; // Keeps track of the number of moves that have been made already in the game
    /**
     * Indexed as board[row][column]; recordMove maps cell tags "1"-"3" to row 0, "4"-"6" to row 1
     * and "7"-"9" to row 2.
     */
    int[][] board = { { 0, 0, 0 }, { 0, 0, 0 }, { 0, 0, 0 } }; // When the board is initialized all values are 0, we use 1 = PLAYER1, 2 = PLAYER2
    /**
     * recordMove reads this to decide which value to write and which result to announce;
     * playComputerTurn sets it to 1 before the computer moves, so in computer mode the computer
     * plays as player 1.
     */
    int currentPlayer = 1; // Keeps track of the current player
    /**
     * When 1, recordMove and startNewGame start computer moves and updateScore shows the
     * computer's name for player 1.
     */
    int vsComputer = 1; // Set game mode to "Player vs CPU" by default
    
    /**
     * Eight lines of the board, rows at 0-2, columns at 3-5 and diagonals at 6-7, each holding
     * {player 1 count, player 2 count}; countLines rebuilds it before each computer move.
     */
    int[][] lineCounts = { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 } }; // For "intelligent CPU"
    /**
     * Move weights written by scoreCells and read by chooseBestMove; after scoreCells an occupied
     * cell is 0 and an empty cell at least 1.
     */
    int[][] cellWeights = { { 1, 1, 1 }, { 1, 1, 1 }, { 1, 1, 1 } }; // For "intelligent CPU"
    
    /**
     * markCellAt draws the cross drawable when this is 0 and the dot drawable otherwise, whichever
     * player is moving.
     */
    int playerSymbol = 0; // 0 = 'X', 1 = 'O'
    boolean isActive = true;
    /**
     * Selects the drawable pair in applySkin; values 0 to 29 have a pair, any other value leaves
     * the previous pair in place.
     */
    int skinIndex = 4;
    /**
     * applySkin replaces this and dotResId together, so the two always come from the same skin.
     */
    int crossResId = R.drawable.default_cross;
    int dotResId = R.drawable.default_dot;
    /**
     * Layout that startNewGame installs the first time the board is shown.
     */
    int layoutResId = R.layout.skins_layout;
    
    /**
     * Shown on the scoreboard; applySkin resets both to the localized defaults and updateScore
     * replaces player1Name with the computer's name in computer mode.
     */
    String player1Name="Player1", player2Name="Player2";
    int player1Score = 0, player2Score = 0;
    /**
     * Item ids given to the options menu; onOptionsItemSelected treats any id other than the first
     * two as the quit item.
     */
    int menuNewGameId = 0;
    int menuOptionsId = 1;
    int menuQuitId = 2;   
    /**
     * 0 until the first startNewGame; the board layout is set and the banner loaded only while it
     * is 0, so later games reuse the same views.
     */
    int boardInitialized = 0;
    /**
     * Working copy of the stored game counter; rotateRandomSeed loads it from and saves it back to
     * app storage, so the count carries across launches.
     */
    int gamesPlayed  = 0;
    /**
     * Set to 1 by showWinLossDialog when a result dialog is built.
     */
    int gameOver = 0;
    /**
     * 0 on the welcome screen, 1 on the board; the back button and the quit menu item ask for
     * confirmation only when it is 1.
     */
    int currentScreen = 0;
    /**
     * Result saved by announceResult so the result dialog can still be shown with the same text
     * and type once the ad path in handleGameEnd has started.
     */
    String pendingTitle = "";
    int pendingResultType = 0;
    
    /**
     * One shared instance each, registered on all nine board cells and on the five welcome-screen
     * images respectively.
     */
    View.OnClickListener boardClickListener = new CellClickListener(this);
    View.OnClickListener menuClickListener= new MenuClickListener(this);
    private boolean pendingAction = false;
       

    /**
     * Puts a banner into the adView container of whatever layout is current, so it has to run
     * after the board layout is set; loadAdIfAllowed is its caller.
     */
    private void showBannerAd() {
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
        BannerAds.showBanner(this, adContainer);
    }
    
    // Opens the appropriate help screen
    final void openHelp() {
        Intent helpscreen = new Intent(this, HelpScreen.class);
        startActivity(helpscreen);
    }

    // This function shows the dialog in which you enter your name
    final void showNameDialog() { 
        
        // Full-screen translucent dialog with no title bar; its sizes are dp values multiplied by
        // the display density, so at density 2.0 the panel is 500 by 440 pixels.
        nameDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        nameDialog.setContentView(R.layout.name_dialog_2);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BEESS.TTF");       
        RelativeLayout relNameDialog = (RelativeLayout)nameDialog.findViewById(R.id.relNameDialog);
        float scale = activity.getResources().getDisplayMetrics().density;
        int width, height ;
        width = (int) (250 * scale);
        height = (int) (220 * scale);
    	
        relNameDialog.getLayoutParams().height = height;
		relNameDialog.getLayoutParams().width = width;
		relNameDialog.setLayoutParams(relNameDialog.getLayoutParams());
        
        Button okNames = (Button)nameDialog.findViewById(R.id.ok);
        // The OK button is 80 by 40 dp, widened to 130 dp when languageCode is 3 (German).
        width = (int) (80 * scale);        
    	height = (int) (40 * scale);
    	if(languageCode==3)
        {
    		width = (int) (130 * scale);
        }
    	okNames.getLayoutParams().height = height;
		okNames.getLayoutParams().width = width;
		okNames.setLayoutParams(okNames.getLayoutParams());
        TextView textNameOk = (TextView)nameDialog.findViewById(R.id.txtNameOk);
        // The label over the OK button takes the same width and height as the button, including
        // the German width.
        textNameOk.getLayoutParams().height = height;
        textNameOk.getLayoutParams().width = width;
        textNameOk.setLayoutParams(textNameOk.getLayoutParams());
        textNameOk.setTextSize(getResources().getDimension(R.dimen.name_ok_button_size));        
        textNameOk.setTypeface(tf);
        
        final EditText player1Input  = (EditText)nameDialog.findViewById(R.id.namep1);
        final EditText player2Input = (EditText)nameDialog.findViewById(R.id.namep2);

        //set onclick listener for ok button
        okNames.setOnClickListener(new NewGameClickListener(this, player1Input,player2Input  ));
        
        TextView tvName = (TextView)nameDialog.findViewById(R.id.txtNameHeading);
        width = (int) (210 * scale);
        height = (int) (40 * scale);
        tvName.getLayoutParams().height = height;
		tvName.getLayoutParams().width = width;
		tvName.setLayoutParams(tvName.getLayoutParams());
        tvName.setTypeface(tf);  
        tvName.setTextSize(getResources().getDimension(R.dimen.name_title_size));
        // German (languageCode 3) replaces the title size with its own dimension.
        if(languageCode==3)
        {
        	tvName.setTextSize(getResources().getDimension(R.dimen.de_name_title_size));
        }
        // A blur radius of 10 with zero offset draws a black glow around the heading text.
        tvName.setShadowLayer(10, 0, 0, Color.BLACK);
          
        nameDialog.show();                   
    }

    // This function shows the dialog with the game options
    final void showOptionsDialog() { 
    	// Add menu items to the 'Options' menu
    	menuItems = new ArrayList();
    	// Entries are added in this fixed order, from the skin choice down to going back.
    	menuItems.add(getString(R.string.options_skin));
    	menuItems.add(getString(R.string.options_symbol));
        menuItems.add(getString(R.string.options_gamemode));
        menuItems.add(getString(R.string.options_playername));
    	menuItems.add(getString(R.string.options_help));
    	menuItems.add(getString(R.string.options_goback));
    	// Same translucent full-screen style as the other dialogs; the layout is shared with the
    	// skins dialog, which fills the list with a different adapter.
    	optionsDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        optionsDialog.setContentView(R.layout.options_layout);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BEESS.TTF");
        RelativeLayout relOptionsBack = (RelativeLayout)optionsDialog.findViewById(R.id.relOptionsBack);
        float scale = activity.getResources().getDisplayMetrics().density;
        int width = (int) (450 * scale);
        int height = (int) (280 * scale);
                
        relOptionsBack.getLayoutParams().height = width;
		relOptionsBack.getLayoutParams().width = height;
		relOptionsBack.setLayoutParams(relOptionsBack.getLayoutParams());
    	
        
        ListView optionsList = (ListView)optionsDialog.findViewById(R.id.options_list);
        optionsList.setAdapter(new OptionsAdapter(this,this));
        TextView optionsTitle = (TextView)optionsDialog.findViewById(R.id.txtOptions);
        optionsTitle.setTypeface(tf);
        optionsTitle.setText(getString(R.string.options_title));
        optionsTitle.setTextSize(getResources().getDimension(R.dimen.options_title_size));
        // Turkish (20) and Greek (16) replace the dimension-based title size with 22 dp and 20 dp
        // converted to pixels.
        if(languageCode==20)
        {
        	optionsTitle.setTextSize(helper.dpToPx(this,22));
        }
        else if(languageCode==16)
        {        	
        	optionsTitle.setTextSize(helper.dpToPx(this,20));        	
        }
        optionsDialog.show();
        String isHiddenVal = app.getStoredValueF();
        String adsFreeVal = app.getStoredValueI();
        
    	if( (Integer.parseInt(isHiddenVal) == 1) || (Integer.parseInt(adsFreeVal) == 1))
    	{
    		//do nothing ads are not required   		
    	}
    	else
    	{
    		LinearLayout linearAd = (LinearLayout)optionsDialog.findViewById(R.id.adView);  	
        	BannerAds.showBanner(this, linearAd);  
    	}
    }
    
    // This function shows the dialog with available skins
    final void showSkinsDialog() {
    	// Both lists are rebuilt from scratch on every call, so no unlock state carries over from
    	// an earlier call.
    	skinNames = new ArrayList();
    	skinUnlocked = new ArrayList();
    	
    	// Starts all 30 skins locked; the 30 names below line up with these positions.
    	for(int i=0;i<30;i++)
    		skinUnlocked.add("0");
    	
    	skinNames.add("Bold Nike");
    	skinNames.add("Calculator");
    	skinNames.add("Design");
    	skinNames.add("Draw");
    	skinNames.add("Egg");
    	skinNames.add("Flat");
    	skinNames.add("Flat Line");
    	skinNames.add("Glamour");
    	skinNames.add("Iron");
    	skinNames.add("Jungle");
    	skinNames.add("Maths");
    	skinNames.add("Metal");
    	skinNames.add("Nelkism");
    	skinNames.add("Nike");
    	skinNames.add("Ocr");
    	skinNames.add("Orator");
    	skinNames.add("Oreo");
    	skinNames.add("Pencil Draw");
    	skinNames.add("Pixels");
    	skinNames.add("Precious");
    	skinNames.add("Race");
    	skinNames.add("Round");
    	skinNames.add("Scale");
    	skinNames.add("Sign");
    	skinNames.add("Style");
    	skinNames.add("Thick");
    	skinNames.add("Vector");
    	skinNames.add("Vine");
    	skinNames.add("Volt");
    	skinNames.add("Default");
    		
    	// Positions 0 to 4 are unlocked without any purchase.
    	skinUnlocked.set(0, "1");
    	skinUnlocked.set(1, "1");
    	skinUnlocked.set(2, "1");
    	skinUnlocked.set(3, "1");
    	skinUnlocked.set(4, "1");
    	
    	// Stored value G equal to 1 unlocks positions 5 to 14.
    	String adFree5Val = app.getStoredValueG();    	
    	if(Integer.parseInt(adFree5Val) == 1)
    	{
	    	skinUnlocked.set(5, "1");
	    	skinUnlocked.set(6, "1");
	    	skinUnlocked.set(7, "1");
	    	skinUnlocked.set(8, "1");
	    	skinUnlocked.set(9, "1");
	    	skinUnlocked.set(10, "1");
	    	skinUnlocked.set(11, "1");
	    	skinUnlocked.set(12, "1");
	    	skinUnlocked.set(13, "1");
	    	skinUnlocked.set(14, "1");
    	}
    	// Stored value H equal to 1 unlocks positions 15 to 29.
    	String adFree15Val = app.getStoredValueH();
    	if(Integer.parseInt(adFree15Val) == 1)
    	{
    		skinUnlocked.set(15, "1");
	    	skinUnlocked.set(16, "1");
	    	skinUnlocked.set(17, "1");
	    	skinUnlocked.set(18, "1");
	    	skinUnlocked.set(19, "1");
	    	skinUnlocked.set(20, "1");
	    	skinUnlocked.set(21, "1");
	    	skinUnlocked.set(22, "1");
	    	skinUnlocked.set(23, "1");
	    	skinUnlocked.set(24, "1");
	    	skinUnlocked.set(25, "1");
	    	skinUnlocked.set(26, "1");
	    	skinUnlocked.set(27, "1");
	    	skinUnlocked.set(28, "1");
	    	skinUnlocked.set(29, "1");
    	}
    	String adFreeVal = app.getStoredValueI();
    	if(Integer.parseInt(adFreeVal) == 1)
    	{
    		skinUnlocked.set(0, "1");
	    	skinUnlocked.set(1, "1");
	    	skinUnlocked.set(2, "1");
	    	skinUnlocked.set(3, "1");
	    	skinUnlocked.set(4, "1");
	    	skinUnlocked.set(5, "1");
	    	skinUnlocked.set(6, "1");
	    	skinUnlocked.set(7, "1");
	    	skinUnlocked.set(8, "1");
	    	skinUnlocked.set(9, "1");
	    	skinUnlocked.set(10, "1");
	    	skinUnlocked.set(11, "1");
	    	skinUnlocked.set(12, "1");
	    	skinUnlocked.set(13, "1");
	    	skinUnlocked.set(14, "1");
    		skinUnlocked.set(15, "1");
	    	skinUnlocked.set(16, "1");
	    	skinUnlocked.set(17, "1");
	    	skinUnlocked.set(18, "1");
	    	skinUnlocked.set(19, "1");
	    	skinUnlocked.set(20, "1");
	    	skinUnlocked.set(21, "1");
	    	skinUnlocked.set(22, "1");
	    	skinUnlocked.set(23, "1");
	    	skinUnlocked.set(24, "1");
	    	skinUnlocked.set(25, "1");
	    	skinUnlocked.set(26, "1");
	    	skinUnlocked.set(27, "1");
	    	skinUnlocked.set(28, "1");
	    	skinUnlocked.set(29, "1");
    	}
    	
    	// After the checks above, every one of the 30 positions is set to "1" whatever the stored
    	// values hold, so each skin is listed as unlocked.
    	skinUnlocked.set(0, "1");
    	skinUnlocked.set(1, "1");
    	skinUnlocked.set(2, "1");
    	skinUnlocked.set(3, "1");
    	skinUnlocked.set(4, "1");
    	skinUnlocked.set(5, "1");
    	skinUnlocked.set(6, "1");
    	skinUnlocked.set(7, "1");
    	skinUnlocked.set(8, "1");
    	skinUnlocked.set(9, "1");
    	skinUnlocked.set(10, "1");
    	skinUnlocked.set(11, "1");
    	skinUnlocked.set(12, "1");
    	skinUnlocked.set(13, "1");
    	skinUnlocked.set(14, "1");
    		skinUnlocked.set(15, "1");
	    	skinUnlocked.set(16, "1");
	    	skinUnlocked.set(17, "1");
	    	skinUnlocked.set(18, "1");
	    	skinUnlocked.set(19, "1");
	    	skinUnlocked.set(20, "1");
	    	skinUnlocked.set(21, "1");
	    	skinUnlocked.set(22, "1");
	    	skinUnlocked.set(23, "1");
	    	skinUnlocked.set(24, "1");
	    	skinUnlocked.set(25, "1");
	    	skinUnlocked.set(26, "1");
	    	skinUnlocked.set(27, "1");
	    	skinUnlocked.set(28, "1");
	    	skinUnlocked.set(29, "1");
    		
    	
        // Swaps the first and last names, putting "Default" at position 0 and "Bold Nike" at
        // position 29; skinUnlocked is not swapped, which makes no difference while every entry is
        // "1".
        Collections.swap(skinNames, 0, skinNames.size() - 1);
        
        // Reuses the options layout and its list view; only the adapter and the title differ from
        // showOptionsDialog.
        skinsDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        skinsDialog.setContentView(R.layout.options_layout);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BEESS.TTF");
        RelativeLayout relOptionsBack = (RelativeLayout)skinsDialog.findViewById(R.id.relOptionsBack);
        float scale = activity.getResources().getDisplayMetrics().density;
        int width = (int) (450 * scale);
        int height = (int) (280 * scale);
                
        relOptionsBack.getLayoutParams().height = width;
		relOptionsBack.getLayoutParams().width = height;
		relOptionsBack.setLayoutParams(relOptionsBack.getLayoutParams());
        
        ListView optionsList = (ListView)skinsDialog.findViewById(R.id.options_list);
        optionsList.setAdapter(new OptionsAdapter2(this,this));
        TextView optionsTitle = (TextView)skinsDialog.findViewById(R.id.txtOptions);
        optionsTitle.setText(getString(R.string.skins_title));
        optionsTitle.setTypeface(tf);        
        optionsTitle.setTextSize(getResources().getDimension(R.dimen.options_title_size));
        skinsDialog.show();
        
        String isHiddenVal = app.getStoredValueF();
        String adsFreeVal = app.getStoredValueI();
        
        if( (Integer.parseInt(isHiddenVal) == 1) || (Integer.parseInt(adsFreeVal) == 1))        	     
    	{
    		//do nothing ads are not required   		
    	}
    	else
    	{
    		LinearLayout linearAd = (LinearLayout)skinsDialog.findViewById(R.id.adView);   	
    		BannerAds.showBanner(this, linearAd);    		
    	}    
        
    }

    
    /**
     * Advances the stored game counter toward a stored random target. When the counter already
     * equals the target it restarts at 0 and helper.randomIndex picks a new target; otherwise it
     * grows by one. Example: target 3 and stored counter 2 give 3, which announceResult matches
     * and sends to handleGameEnd; the next game finds 3 equal to 3, resets to 0 and draws a new
     * target.
     */
    private void rotateRandomSeed() 
    {
    	// interstitial ad counter gets incremented
    	gamesPlayed = Integer.parseInt(app.getTotalAdsShow());
		DebugLog.log("random",app.getRandomNo()); 
		if(gamesPlayed==Integer.parseInt(app.getRandomNo()))
		{
			gamesPlayed = 0;
			int randomNo = helper.randomIndex();
			DebugLog.log("value", String.valueOf(randomNo));
			app.setRandomNo(String.valueOf(randomNo));
		} 
		else
		{
			gamesPlayed++;
		}
		
		// Written back as a string, the same form onCreate seeds with "0".
		app.setTotalAdsShow(String.valueOf(gamesPlayed));
    	
    }

    private void handleGameEnd() 
    {
    	if(helper.isNetworkAvailable(this))
        {
	    	
			String isHiddenVal = app.getStoredValueF();
			String adsFreeVal = app.getStoredValueI();
				
			if( Integer.parseInt(isHiddenVal) == 1)
			{			
						showWinLossDialog(pendingTitle,pendingResultType);
				
			}    
			else if( Integer.parseInt(adsFreeVal) == 1)
			{			
						showWinLossDialog(pendingTitle,pendingResultType);			
			} 
			else
	       	{
		    	// On this path the dialog is not shown here: the interstitial is loaded and a
		    	// RefreshListener is registered as the ad callback, while pendingTitle and
		    	// pendingResultType keep the result after this method returns.
		    	if(AppConfig.interstitialEnabled )
		    	{
		    		app.loadInterstitial();
		    		app.setAdCallback(new RefreshListener(this));
		    	}
		    	else
		    	{
		    		showWinLossDialog(pendingTitle,pendingResultType);
		    	}
	    		
	    	}
        }
    	else
    	{
    		showWinLossDialog(pendingTitle,pendingResultType);
    	}
    }
        
    // It shows the "Win/loss" dialog and skins the dialog
    final void showWinLossDialog(String title,int resultType) 
    {
    	// Marks the game as over before the dialog is built.
    	gameOver = 1;
        winLossDialog = new Dialog(activity,android.R.style.Theme_Translucent_NoTitleBar);
        winLossDialog.setContentView(R.layout.winloss_dialog);
        
        // While the dialog has focus, key presses, including back, reach BackKeyListener first.
        DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);
        winLossDialog.setOnKeyListener(keyListener);
        
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BEESS.TTF");        
        RelativeLayout relWinLossDialog = (RelativeLayout)winLossDialog.findViewById(R.id.relWinLossDialog);
        float scale = activity.getResources().getDisplayMetrics().density;
       
        // A 260 by 165 dp panel; at density 1.5 that is 390 by 247 pixels, since the int cast
        // drops the fraction of 247.5.
        int width = (int) (260 * scale);
        int height = (int) (165 * scale);
    	relWinLossDialog.getLayoutParams().height = height;
		relWinLossDialog.getLayoutParams().width = width;
		relWinLossDialog.setLayoutParams(relWinLossDialog.getLayoutParams());
        
        ImageView winLossIcon = (ImageView)winLossDialog.findViewById(R.id.winlossicon);   
        // The icon is 80 by 70 dp. Result types below: 1 win, 2 loss, 3 draw, 4 computer win, each
        // with its icon and sound; any other value leaves the icon unset and plays nothing.
        width = (int) (80 * scale);
        height = (int) (70 * scale);
        // Check the outcome of the game
        if (resultType == 1) {
            winLossIcon.setBackgroundResource(R.drawable.win);
            playSound(3); // success sound
        } else if (resultType == 2) {
        	 winLossIcon.setBackgroundResource(R.drawable.loss);
            playSound(2); // fail sound
        } else if (resultType == 3) {
        	winLossIcon.setBackgroundResource(R.drawable.draw);
            playSound(2); // fail sound
        } else if (resultType == 4) {
        	winLossIcon.setBackgroundResource(R.drawable.computer_smile);
            playSound(4); // computer sound
        }
        winLossIcon.getLayoutParams().height = height;
 		winLossIcon.getLayoutParams().width = width;
 		winLossIcon.setLayoutParams(winLossIcon.getLayoutParams());
        // The continue button spans the full 260 dp panel width at 40 dp high.
        Button continueButton = (Button)winLossDialog.findViewById(R.id.continueButton);
        height = (int) (40 * scale);
        continueButton.getLayoutParams().height = height;
 		continueButton.getLayoutParams().width = (int) (260 * scale);
 		continueButton.setLayoutParams(continueButton.getLayoutParams());
 		continueButton.setText(R.string.cont);
 		
        // "Continue" button onClick Listener   
        continueButton.setOnClickListener(new CancelClickListener(this));
        
        LinearLayout linearWinLoss = (LinearLayout)winLossDialog.findViewById(R.id.linearWinLoss);
        height = (int) (40 * scale);
        linearWinLoss.getLayoutParams().height = height;
        linearWinLoss.getLayoutParams().width = 260;
        linearWinLoss.setLayoutParams(linearWinLoss.getLayoutParams());
       
        // findViewById on the dialog resolves txtNameHeading inside this dialog's own layout, not
        // the activity's.
        TextView tvWinLoss = (TextView)winLossDialog.findViewById(R.id.txtNameHeading);
        width = (int) (260 * scale);
        height = (int) (33 * scale);
        tvWinLoss.getLayoutParams().height = height;
        tvWinLoss.getLayoutParams().width = (int) (scale * width);
        tvWinLoss.setLayoutParams(tvWinLoss.getLayoutParams());
        tvWinLoss.setTypeface(tf);        
        tvWinLoss.setText(title);
        tvWinLoss.setTextSize(getResources().getDimension(R.dimen.winloss_title));        
        continueButton.setTextSize(getResources().getDimension(R.dimen.winloss_continue));
        continueButton.setTypeface(tf);
        winLossDialog.show();
    }
    
    // This function plays "success/fail" sounds
    final void playSound(int soundType) {

        // Types are 1 click, 2 fail, 3 success, 4 computer win; showWinLossDialog passes 2, 3 or
        // 4. Each call creates a new MediaPlayer from a raw resource.
        if (soundType == 1) { // click
            soundPlayer = MediaPlayer.create(this, R.raw.click);
        } else if (soundType == 2) { // fail
            soundPlayer = MediaPlayer.create(this, R.raw.fail);
        } else if (soundType == 3) { // success
            soundPlayer = MediaPlayer.create(this, R.raw.success);
        } else if (soundType == 4) { // computer wins
        
            soundPlayer = MediaPlayer.create(this, R.raw.computer_win);
        }
        
        // The completion listener is attached before start, so it is in place when playback
        // finishes.
        soundPlayer.setOnCompletionListener(new ReleasePlayerListener(this));
        
        soundPlayer.start(); 
    }

    /**
     * Marks which server request was sent last: 1 launch, 2 game open, 3 game play; handleResponse
     * acts only when it is 1.
     */
    int requestState = 0;
    
    /**
     * Sends the launch request whose reply carries the ad configuration. requestState becomes 1
     * before the network check, so without a network the state is 1 but nothing is sent.
     */
    private void reportAppLaunch() 
    {
    	requestState = 1;
    	if(helper.isNetworkAvailable(this))
        {		
			// The parameters come from GetParams, and the URL carries AppConfig.userId as its
			// user_id value.
			Hashtable params = new Hashtable();
			params.putAll(GetParams());    		
    		new ApiRequest(this,null,AppConfig.apiUrl +"?user_id="+AppConfig.userId,params);
        }
                    
    }
        
    private void reportTikTakToeOpen() 
    {
    	// The network is checked twice, and requestState becomes 2 only when a network exists;
    	// handleResponse does nothing with replies while the state is 2.
    	if(helper.isNetworkAvailable(this))
        {
    		
    		requestState = 2;
		    if(helper.isNetworkAvailable(this))
	        {
				Hashtable params = new Hashtable();
	    		// The tiktaktoe_open parameter goes in the URL with an empty value, and the
	    		// parameter table is empty.
	    		new ApiRequest(this,null,AppConfig.apiUrl + "?user_id="+AppConfig.userId + "&tiktaktoe_open=",params);
	            }
        }
    }       
        
    
    private void reportGamePlay() 
    {
    	// requestState becomes 3 before the network check, so handleResponse does not treat
    	// replies as launch config while it stays 3.
    	requestState = 3;
    	if(helper.isNetworkAvailable(this))
        {		
			Hashtable params = new Hashtable();
    		new ApiRequest(this,null,AppConfig.apiUrl +"?user_id="+AppConfig.userId + "&tiktaktoe_play=",params);
        }
                    
    }
    
    
    /*
     *  Gets splash configuration and stores it in preferences
     */
    final void storeSplashConfig() {
        // Reads the splash settings that handleResponse kept from the launch reply; the value is
        // null until that reply has been processed, and then nothing happens.
        JSONObject	splash	= AppConfig.splashConfig;

        if(splash != null)
        {
            if
                    (splash.has("splashName"))
            {
                try
                {
                    String	splashName	= splash.getString("splashName");

                    // An empty splashName clears the stored splash by saving an empty name,
                    // interval and content.
                    if (splashName.length()	==	0)	storeSplash("", "", "");

                    else if (!splashName.equalsIgnoreCase	(	"nochange" ))
                    {
                        // Reached for any name other than "nochange" in any letter case; the
                        // duration and base64 content are saved through saveSplashIfChanged, which
                        // stores them only if the name differs from the stored one.
                        String	splashType = splash.getString("splashType");
                        String	splashInterval = splash.getString("splashDuration");
                        String	splashContent = splash.getString("splashBase64");

                        saveSplashIfChanged(splashName,splashContent, splashInterval);
                    }
                }
                catch (Exception e)
                {
                    // getString throws JSONException when a key is missing; the error is logged
                    // and nothing is stored for a non-empty name.
                    DebugLog.log("splash error",e.getMessage());
                }

            }
        }
    }

    private void initPreferences() 
    {
    	showWelcomeScreen();
        if(app.getStoredValueF().length() == 0)
		{
        	app.setStoredValueF("0");
		}
        
        if(app.getStoredValueG().length() == 0)
		{
        	app.setStoredValueG("0");
		}
        
        if(app.getStoredValueH().length() == 0)
		{
        	app.setStoredValueH("0");
		}
        
        if(app.getStoredValueI().length() == 0)
		{
        	app.setStoredValueI("0");
		}
		
    }
    
    // This function shows the welcome screen (with the 'New Game', 'Options', 'Quit' buttons)
    final void showWelcomeScreen() {    	
        // Replaces the whole activity content; currentScreen is reset to 0 so back and quit leave
        // the activity instead of asking to exit a game.
        setContentView(R.layout.welcome);
    	
    	TextView title1 = (TextView)findViewById(R.id.title1);
     	Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/BEESS.TTF");
     	title1.setTypeface(tf);
     	currentScreen = 0;
        ImageView newGame = (ImageView)findViewById(R.id.new_game);
        ImageView options = (ImageView)findViewById(R.id.options);
        ImageView help = (ImageView)findViewById(R.id.help);
        ImageView shop = (ImageView)findViewById(R.id.shop);
        removeAdsIcon = (ImageView)findViewById(R.id.removeAds);
        TextView Rate = (TextView)findViewById(R.id.Rate);
        Rate.setOnClickListener(new RateClickListener(this));
        TextView Share = (TextView)findViewById(R.id.Share);
        Share.setOnClickListener(new TicTacToeHelloListener(this));
        
        
        // All five menu images share one listener, which receives the clicked view in onClick.
        newGame.setOnClickListener(menuClickListener);
        options.setOnClickListener(menuClickListener);
        help.setOnClickListener(menuClickListener);
        shop.setOnClickListener(menuClickListener);
        removeAdsIcon.setOnClickListener(menuClickListener);
        
   	
        title1.setTextSize( helper.dpToPx(this,28));
        // Rate and Share sizes depend on language: German and Italian (3, 22) get 8 and 10 dp,
        // Spanish (23) 10 and 10, French and the "in" language (2, 21) 13 and 13, Portuguese (6)
        // sets only Share to 10, and others 15 and 15.
        if (languageCode == 3  || languageCode == 22) {
        	Rate.setTextSize(helper.dpToPx(this,8));
            Share.setTextSize(helper.dpToPx(this,10));
        }   
        else if (languageCode == 23) {
        	Rate.setTextSize(helper.dpToPx(this,10));
            Share.setTextSize(helper.dpToPx(this,10));
        }   
        else if (languageCode == 2) {
        	Rate.setTextSize(helper.dpToPx(this,13));
            Share.setTextSize(helper.dpToPx(this,13));        	
        }
        else if (languageCode == 21) {
        	Rate.setTextSize(helper.dpToPx(this,13));
            Share.setTextSize(helper.dpToPx(this,13));        	
        }
        else if (languageCode == 6) {
        	Share.setTextSize(helper.dpToPx(this,10));            	
        }
        else {
        	Rate.setTextSize(helper.dpToPx(this,15));
            Share.setTextSize(helper.dpToPx(this,15));
        }
        
        TextView txtNewGame = (TextView)findViewById(R.id.txtNewGame);
        TextView txtOptions = (TextView)findViewById(R.id.txtOptions);
        TextView txtHelp = (TextView)findViewById(R.id.txtHelp);
        TextView txtShop = (TextView)findViewById(R.id.txtShop);
        TextView txtRemoveAds = (TextView)findViewById(R.id.txtRemoveAds);
        
        txtNewGame.setTypeface(tf);
        txtOptions.setTypeface(tf);
        txtHelp.setTypeface(tf);
        txtShop.setTypeface(tf);
        txtRemoveAds.setTypeface(tf);
        
        // All four main labels start at 20 dp; the language branches below shrink some of them and
        // size the remove-ads label, which the final branch sets to 13 dp for any language not
        // listed.
        txtNewGame.setTextSize(helper.dpToPx(this,20));
        txtOptions.setTextSize(helper.dpToPx(this,20));
        txtHelp.setTextSize(helper.dpToPx(this,20));
        txtShop.setTextSize(helper.dpToPx(this,20));        
        
        if (languageCode == 2) {
        	txtNewGame.setTextSize(helper.dpToPx(this,15));
        	txtRemoveAds.setTextSize(helper.dpToPx(this,10));	
        }  
        else if (languageCode == 3 || languageCode == 22) {
        	if(languageCode == 22) {
        		txtNewGame.setTextSize(helper.dpToPx(this,15));	
        	}
        	txtRemoveAds.setTextSize(helper.dpToPx(this,12));
        }            
        else if (languageCode == 23) {
        	txtNewGame.setTextSize(helper.dpToPx(this,15));	
        	txtOptions.setTextSize(helper.dpToPx(this,15));
        	txtRemoveAds.setTextSize(helper.dpToPx(this,10));
        }        
        else if (languageCode == 5) {
        	txtRemoveAds.setTextSize(helper.dpToPx(this,12));	        	
        }
        else if (languageCode == 9) {
        	txtRemoveAds.setTextSize(helper.dpToPx(this,12));	        	
        }
        else if (languageCode == 12) {
        	txtNewGame.setTextSize(helper.dpToPx(this,14));	
        	txtRemoveAds.setTextSize(helper.dpToPx(this,10));
        }
        else if (languageCode == 14) {        	
        	txtRemoveAds.setTextSize(helper.dpToPx(this,10));
        }
        else if (languageCode == 15) {        	
        	txtRemoveAds.setTextSize(helper.dpToPx(this,10));
        }
        else if (languageCode == 6) {        	
        	txtRemoveAds.setTextSize(helper.dpToPx(this,10));
        }
        else if (languageCode == 20) {        	
        	txtRemoveAds.setTextSize(helper.dpToPx(this,10));
        }
      
        else if (languageCode == 16) {
        	// Greek shrinks every label to 14 dp and then sets the remove-ads label a second time,
        	// so it ends at 10 dp.
        	txtNewGame.setTextSize(helper.dpToPx(this,14));	
        	txtRemoveAds.setTextSize(helper.dpToPx(this,14));
        	txtOptions.setTextSize(helper.dpToPx(this,14));
        	txtHelp.setTextSize(helper.dpToPx(this,14));
        	txtShop.setTextSize(helper.dpToPx(this,14));
        	txtRemoveAds.setTextSize(helper.dpToPx(this,10));
        }        
        else if (languageCode == 21) {
        	txtNewGame.setTextSize(helper.dpToPx(this,14));	
        	txtRemoveAds.setTextSize(helper.dpToPx(this,14));
        	txtOptions.setTextSize(helper.dpToPx(this,14));
        	txtHelp.setTextSize(helper.dpToPx(this,14));
        	txtShop.setTextSize(helper.dpToPx(this,14));
        }
        else {
        	txtRemoveAds.setTextSize(helper.dpToPx(this,13));
        } 
        
        // Buttons are 235 dp wide with 0.5 added before truncation so the width rounds to the
        // nearest pixel; at density 1.5 that is 352.5 + 0.5 = 353 pixels, and the 80 dp height
        // gives 120.
        float scale = activity.getResources().getDisplayMetrics().density;
        int width =0 , height = 0 ;
    	width = (int) (235 * scale + 0.5f);
    	height = (int) (80*scale) ;
    	
    	newGame.getLayoutParams().height = height;
        newGame.getLayoutParams().width = width;
        newGame.setLayoutParams(newGame.getLayoutParams());
        
        options.getLayoutParams().height = height;
        options.getLayoutParams().width = width;
        options.setLayoutParams(options.getLayoutParams());
        
        help.getLayoutParams().height = height;
        help.getLayoutParams().width = width;
        help.setLayoutParams(help.getLayoutParams());

        shop.getLayoutParams().height = height;
        shop.getLayoutParams().width = width;
        shop.setLayoutParams(shop.getLayoutParams());
        
        // The remove-ads icon is 175 by 70 dp while its label is 175 by 80 dp.
        width = (int) (175 * scale + 0.5f);
        height = (int) (70 * scale);
        removeAdsIcon.getLayoutParams().height = height;
        removeAdsIcon.getLayoutParams().width = width;
        removeAdsIcon.setLayoutParams(removeAdsIcon.getLayoutParams());

        height = (int) (80*scale) ;
        txtRemoveAds.getLayoutParams().height = height;
        txtRemoveAds.getLayoutParams().width = width;
        txtRemoveAds.setLayoutParams(txtRemoveAds.getLayoutParams());
        
        
        // Rate and Share use Verdana; the other labels use the BEESS font loaded above.
        Typeface vr = Typeface.createFromAsset(this.getAssets(), "fonts/Verdana.ttf");
      
        Rate.setTypeface(vr);
        Share.setTypeface(vr);
        
    	title1.setShadowLayer(10, 0, 0, Color.BLACK);
        
    }

    /* -------------------- Board-Related Section -------------------- */

    /* This function presents a dialog which asks:
     *  - user preference of symbol ('X' or 'O')
     *  - mode of play (against human or computer)
     *  - exiting an active game
     */
    public void showSymbolDialog(int dialogNo) {
        
        // One layout serves all three modes; dialogNo picks the texts and the text sizes and is
        // passed to both button listeners.
        symbolDialog = new Dialog(activity,android.R.style.Theme_Translucent_NoTitleBar);
        symbolDialog.setContentView(R.layout.symbol_dialog);
        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Verdana.ttf");
        RelativeLayout relSymbolDialog = (RelativeLayout)symbolDialog.findViewById(R.id.relSymbolDialog);
        float scale = activity.getResources().getDisplayMetrics().density;
        int height, width ;        
        width = (int) (260 * scale);
    	height = (int) (110 * scale);
    	 
    	relSymbolDialog.getLayoutParams().height = height;
		relSymbolDialog.getLayoutParams().width = width;
		relSymbolDialog.setLayoutParams(relSymbolDialog.getLayoutParams());        
        
        // Both buttons are 210 by 40 dp; the no button reuses the width and height computed here.
        Button yesButton = (Button)symbolDialog.findViewById(R.id.yesButton);
        width = (int) (210 * scale);
    	height = (int) (40 * scale);
    	yesButton.getLayoutParams().height = height;
		yesButton.getLayoutParams().width = width;
		yesButton.setLayoutParams(yesButton.getLayoutParams());
        
        
        // Set Yes Button Text and Listener according to Dialog Mode
        if (dialogNo == 1) { // Symbol Choice
            // Symbol choice labels the yes button with the dot and the no button with the cross; a
            // dialogNo other than 1, 2 or 3 leaves the layout's own texts on both buttons.
            yesButton.setText(R.string.dot);
        } else if (dialogNo == 2) { // Mode of Play choice
            yesButton.setText(R.string.vs_computer);
        } else if (dialogNo == 3) { // Exit Game choice
            yesButton.setText(R.string.yes);
        }
                
        // DialogOptionListener handles the yes button and DialogChoiceListener the no button, each
        // told the mode.
        yesButton.setOnClickListener(new DialogOptionListener(this,dialogNo));
        
        Button noButton = (Button)symbolDialog.findViewById(R.id.noButton);
        
    	noButton.getLayoutParams().height = height;
		noButton.getLayoutParams().width = width;
		noButton.setLayoutParams(noButton.getLayoutParams());
    	
        // Set No Button Text and Listener according to Dialog Mode
        if (dialogNo == 1) { // Symbol Choice
            noButton.setText(R.string.cross);
        } else if (dialogNo == 2) { // Mode of Play choice
            noButton.setText(R.string.vs_human);
        } else if (dialogNo == 3) { // Exit Game choice
            noButton.setText(R.string.no);
        }
        
        noButton.setOnClickListener(new DialogChoiceListener(this,dialogNo));
        
        // Show Option Buttons
        LinearLayout linearSymbol = (LinearLayout)symbolDialog.findViewById(R.id.linearSymbol);     
        linearSymbol.getLayoutParams().height = height;
        linearSymbol.getLayoutParams().width = 420;
        linearSymbol.setLayoutParams(linearSymbol.getLayoutParams());    
        
        
        TextView tvSymbol = (TextView)symbolDialog.findViewById(R.id.txtNameHeading);
        width = (int) (260 * scale);
        height = (int) (40 * scale);        
        tvSymbol.getLayoutParams().height = height;
		tvSymbol.getLayoutParams().width = (int) (scale * width);
		tvSymbol.setLayoutParams(tvSymbol.getLayoutParams());
        tvSymbol.setTypeface(tf);   
        
        // Set Message Text according to Dialog Mode
        if (dialogNo == 1) { // Symbol Choice
            tvSymbol.setText(R.string.selectsymbol);
            // The symbol prompt's size runs from 7 dp (Romanian, 15) to 12 dp for languages not
            // listed; both buttons then use 8 dp.
            if (languageCode == 2) {
            	tvSymbol.setTextSize(helper.dpToPx(this,9));
            }     
            else if (languageCode == 3 || languageCode == 22) {
            	tvSymbol.setTextSize(helper.dpToPx(this,10));
            }  
            else if (languageCode == 23) {
            	tvSymbol.setTextSize(helper.dpToPx(this,10));
            }     
            else if (languageCode == 15) {
            	tvSymbol.setTextSize(helper.dpToPx(this,7));
            }
            else if (languageCode == 21) {
            	tvSymbol.setTextSize(helper.dpToPx(this,8));
            }
            else if (languageCode == 16) {
            	tvSymbol.setTextSize(helper.dpToPx(this,10));
            }
            else if (languageCode == 6) {
            	tvSymbol.setTextSize(helper.dpToPx(this,9));
            }
            else if (languageCode == 8) {
            	tvSymbol.setTextSize(helper.dpToPx(this,9));
            }
            else {
            	tvSymbol.setTextSize(helper.dpToPx(this,12));
            }
            yesButton.setTextSize(helper.dpToPx(this,8));
            noButton.setTextSize(helper.dpToPx(this,8));
        } else if (dialogNo == 2) { // Mode of Play choice
            tvSymbol.setText(R.string.choose_your_game_mode);               
            if (languageCode == 2) {
            	tvSymbol.setTextSize(helper.dpToPx(this,9));
            }  
            else if (languageCode == 12) {
            	tvSymbol.setTextSize(helper.dpToPx(this,16));
            }
            else if (languageCode == 15) {
            	tvSymbol.setTextSize(helper.dpToPx(this,8));
            }  
            else if (languageCode == 16) {
            	tvSymbol.setTextSize(helper.dpToPx(this,8));
            }            
            else if (languageCode == 22) {
            	tvSymbol.setTextSize(helper.dpToPx(this,8));
            }        
            else if (languageCode == 8) {
            	tvSymbol.setTextSize(helper.dpToPx(this,8));
            }  
            else {
            	tvSymbol.setTextSize(helper.dpToPx(this,9));
            }
            // Mode buttons default to 7 dp; Thai (13) sets the yes button to 6 dp and the no
            // button to 10 dp.
            yesButton.setTextSize(helper.dpToPx(this,7));
            noButton.setTextSize(helper.dpToPx(this,7));
            if (languageCode == 6) {            	
            	yesButton.setTextSize(helper.dpToPx(this,7));
                noButton.setTextSize(helper.dpToPx(this,7));
            }
            if (languageCode == 19) {
            	yesButton.setTextSize(helper.dpToPx(this,12));            	
            }
            if (languageCode == 13) {
            	yesButton.setTextSize(helper.dpToPx(this,6));
            	noButton.setTextSize(helper.dpToPx(this,10));
            }
        } else if (dialogNo == 3) { // Exit Game choice
            // The exit heading is 8 dp, 14 dp for Malay (12); Malay keeps the buttons at their
            // layout size, Russian (5) uses 12 dp and every other language 10 dp.
            tvSymbol.setText(R.string.quitgame);
            tvSymbol.setTextSize(helper.dpToPx(this,8));
            if (languageCode == 12) {
            	tvSymbol.setTextSize(helper.dpToPx(this,14));
            }
            else if (languageCode == 5) {
            	yesButton.setTextSize(helper.dpToPx(this,12));
                noButton.setTextSize(helper.dpToPx(this,12));
            }
            else {
            	yesButton.setTextSize(helper.dpToPx(this,10));
                noButton.setTextSize(helper.dpToPx(this,10));
            }
        }
        
        yesButton.setTypeface(tf);
        noButton.setTypeface(tf);      
        
        symbolDialog.show();
    }
 
    /**
     * x is the row and y the column: callers pass (row, column), as chooseBestMove's markCellAt(y,
     * x) shows. The target view id is computed from b1's id: row 0 subtracts the column, row 1
     * adds 3 minus the column, row 2 adds 6 minus the column, so row 1 column 2 gives b1's id + 1.
     * This depends on how the generated ids of b1 to b9 are numbered, which startNewGame logs.
     */
    public void markCellAt(int x, int y) {
        ImageButton ib1 = (ImageButton)findViewById(R.id.b1);
        ImageButton ib = null;
        // The cell's view id is derived from the id of the first cell
        int ib_id1 = ib1.getId();
        if (x == 0) {
            if ((y != 0)) {
                ib_id1 = ib_id1 - y;
            }
        } else if (x == 1) {
            ib_id1 = ib_id1 + (3 - y);
        } else if (x == 2) {
            ib_id1 = ib_id1 + (6 - y);
        }
        
        DebugLog.log("before ib_id1",""+ib_id1);
        DebugLog.log("after ib_id1",""+ib_id1);
        ib = (ImageButton)findViewById(ib_id1);        
        
        
        // The drawable choice depends only on playerSymbol, not on which player is moving.
        if (playerSymbol == 0){
 	       ib.setBackgroundResource(crossResId);
	       }
	      else{
 	       ib.setBackgroundResource(dotResId);
	       }
        
        // Disabling the click keeps an occupied cell from being played again until startNewGame
        // re-enables it.
        ib.setClickable(false);
        
        // Fills the board array with the new value
        recordMove(ib);
    }
    
    /**
     * The first character of the cell's tag gives its position: 48 is the character code of '0',
     * so tags '1' to '3' go to row 0, '4' to '6' to row 1 and '7' to '9' to row 2, with column
     * (digit − 1) mod 3. Tag "5" gives 53 − 49 = 4 and 4 mod 3 = 1, so board[1][1].
     */
    public void recordMove(ImageButton ib) {
        // Check what player just moved, change the value of the board array cell and proceed to check whether there is a winner/game is a draw
        int tagChar = ((CharSequence) ib.getTag()).charAt(0);
        
        if (currentPlayer == 1) { // 1 = Player1
        	  if(tagChar < 48 + 4)
        	  {
        		  board[0][tagChar - 48- 1] = 1;
        	  }
        	  else if(tagChar < 48 + 7)
        	  {
        		  board[1][(tagChar - 48- 1)%3] = 1;
        	  }
        	  else if(tagChar < 48 + 10)
        	  {
        		  board[2][(tagChar - 48- 1)%3] = 1;
        	  }
            
        } else { // 2 = Player2
        	 if(tagChar < 48 + 4)
       	  {
       		  board[0][tagChar - 48- 1] = 2;
       	  }
       	  else if(tagChar < 48 + 7)
       	  {
       		  board[1][(tagChar - 48- 1)%3] = 2;
       	  }
       	  else if(tagChar < 48 + 10)
       	  {
       		  board[2][(tagChar - 48- 1)%3] = 2;
       	  }         
        }
        
        // Only the mover can have just completed a line, so only currentPlayer is checked. In
        // computer mode player 1 is the computer, so a player 1 win is announced as a computer win
        // with type 4 and a player 2 win as the human's win.
        boolean gameWon = isWinner(currentPlayer); // Has the game been won?
        if (gameWon) { // Yes, let us know who
            if (currentPlayer == 1) { // Player 1 won
                updateScore(1);
                if (vsComputer == 0) {
                    announceResult(getString(R.string.congrats)+ " " + player1Name + " " + getString(R.string.win_string),1);
                } else {
                    announceResult(getString(R.string.computer_wins),4);
                }
            } else { // Player 2 won
                updateScore(2);
                if (vsComputer == 0) {
                    announceResult(getString(R.string.congrats)+ " " + player2Name + " " + getString(R.string.win_string),1);
                } else {
                    announceResult(getString(R.string.congrats_you_have_won),1);
                }
            }
        } else if (!gameWon && isBoardFull()) { // Or is the game a draw?
            announceResult(getString(R.string.game_draw),3);
        } else if (vsComputer == 1 && currentPlayer == 2 && (!gameWon)) { // If the other Player is the Computer, calculate its move
            // The computer answers only after player 2 moves without ending the game; its own move
            // comes back into recordMove with currentPlayer 1, which does not call
            // playComputerTurn again.
            playComputerTurn();
        }
    }


    /* Sets up the 3x3 ImageButtons of the game board and clears the board array.
     */
    public void startNewGame(CharSequence Title) {
    	// Marks the board screen and reports a game start; reportGamePlay repeats the network
    	// check itself.
    	currentScreen = 1;
    	if (helper.isNetworkAvailable(this)) {
	    	reportGamePlay();
        }
    	// The board layout is installed only for the first game; later games reuse the same views
    	// and reset them below.
    	if (boardInitialized== 0)
    	{
    		setContentView(layoutResId); 
    	}
    	
    	TextView title = (TextView)findViewById(R.id.title1);
     	Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/BEESS.TTF");
     	title.setTypeface(tf);
     	title.setTextSize(getResources().getDimension(R.dimen.title_size));
        
        ImageButton ib3 = (ImageButton)findViewById(R.id.b3);
        ImageButton ib2 = (ImageButton)findViewById(R.id.b2);
        ImageButton ib1 = (ImageButton)findViewById(R.id.b1);
        ImageButton ib6 = (ImageButton)findViewById(R.id.b6);
        ImageButton ib5 = (ImageButton)findViewById(R.id.b5);
        ImageButton ib4 = (ImageButton)findViewById(R.id.b4);
        ImageButton ib9 = (ImageButton)findViewById(R.id.b9);
        ImageButton ib8 = (ImageButton)findViewById(R.id.b8);
        ImageButton ib7 = (ImageButton)findViewById(R.id.b7);
        
        
        // Logging each id shows the numbering that markCellAt's id arithmetic depends on.
        DebugLog.log("b1",""+ib1.getId());
        DebugLog.log("b2",""+ib2.getId());
        DebugLog.log("b3",""+ib3.getId());
        DebugLog.log("b4",""+ib4.getId());
        DebugLog.log("b5",""+ib5.getId());
        DebugLog.log("b6",""+ib6.getId());
        DebugLog.log("b7",""+ib7.getId());
        DebugLog.log("b8",""+ib8.getId());
        DebugLog.log("b9",""+ib9.getId());
        
        
        float scale = activity.getResources().getDisplayMetrics().density;
        // Each cell is 110 dp square, 220 pixels at density 2.0.
        int width = (int) (110 * scale);
        int height = (int) (110 * scale);           
       
    	ib3.getLayoutParams().height = height;
        ib3.getLayoutParams().width = width;
        ib3.setLayoutParams(ib3.getLayoutParams());
        
        ib2.getLayoutParams().height = height;
        ib2.getLayoutParams().width = width;
        ib2.setLayoutParams(ib2.getLayoutParams());
        
        ib1.getLayoutParams().height = height;
        ib1.getLayoutParams().width = width;
        ib1.setLayoutParams(ib1.getLayoutParams());
        
        ib6.getLayoutParams().height = height;
        ib6.getLayoutParams().width = width;
        ib6.setLayoutParams(ib6.getLayoutParams());
        
        ib5.getLayoutParams().height = height;
        ib5.getLayoutParams().width = width;
        ib5.setLayoutParams(ib5.getLayoutParams());
        
        ib4.getLayoutParams().height = height;
        ib4.getLayoutParams().width = width;
        ib4.setLayoutParams(ib4.getLayoutParams());
        
        ib9.getLayoutParams().height = height;
        ib9.getLayoutParams().width = width;
        ib9.setLayoutParams(ib9.getLayoutParams());
        
        ib8.getLayoutParams().height = height;
        ib8.getLayoutParams().width = width;
        ib8.setLayoutParams(ib8.getLayoutParams());
        
        ib7.getLayoutParams().height = height;
        ib7.getLayoutParams().width = width;
        ib7.setLayoutParams(ib7.getLayoutParams());
                
        // Resetting the backgrounds erases the symbols markCellAt drew in the previous game.
        ib3.setBackgroundResource(R.drawable.skin3_background);
        ib2.setBackgroundResource(R.drawable.skin2_background);
        ib1.setBackgroundResource(R.drawable.skin1_background);
        ib6.setBackgroundResource(R.drawable.skin6_background);
        ib5.setBackgroundResource(R.drawable.skin5_background);
        ib4.setBackgroundResource(R.drawable.skin4_background);
        ib9.setBackgroundResource(R.drawable.skin9_background);
        ib8.setBackgroundResource(R.drawable.skin8_background);
        ib7.setBackgroundResource(R.drawable.skin7_background);
        // showBannerAd looks up adView in the current layout, which exists from this point, and
        // the banner is requested only once.
        if(boardInitialized == 0)
		{
        	boardInitialized = 1;        
        	loadAdIfAllowed();
		}
        // Register the ImageButtons to the onClickListener
        ib1.setOnClickListener(boardClickListener);
        ib2.setOnClickListener(boardClickListener);
        ib3.setOnClickListener(boardClickListener);
        ib4.setOnClickListener(boardClickListener);
        ib5.setOnClickListener(boardClickListener);
        ib6.setOnClickListener(boardClickListener);
        ib7.setOnClickListener(boardClickListener);
        ib8.setOnClickListener(boardClickListener);
        ib9.setOnClickListener(boardClickListener);
        
        // Clickability is set to true
        ib1.setClickable(true);
        ib2.setClickable(true);
        ib3.setClickable(true);
        ib4.setClickable(true);
        ib5.setClickable(true);
        ib6.setClickable(true);
        ib7.setClickable(true);
        ib8.setClickable(true);
        ib9.setClickable(true);
               
        // Flag 3 changes neither score and only refreshes the scoreboard text.
        updateScore(3);
        // Array is initialized with 0s
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                board[y][x] = 0;
            }
        }
        
        // If CPU is set and it is the first player to move, calculate its move
        if (vsComputer == 1 && turnCount % 2 != 0) {
            // turnCount grows by one in each playComputerTurn; when it is odd here the computer
            // opens this game, and its move makes the count even again.
            playComputerTurn();
        }
    }

    // Move errors
    void showError(String error) 
    {
    	// Errors are logged and shown as a toast only while a network is available.
    	if(helper.isNetworkAvailable(this))
        {
	        DebugLog.log(logTag, "**** TikTakToe Error: : " + error);
	        showToast("Error: " + error);
        }
    }
    
    public void announceResult(String title, int resultType) {        
        
    	// The result is stored in the pending fields before rotateRandomSeed, so handleGameEnd and
    	// its ad callback can read it.
    	pendingTitle = title;
    	pendingResultType = resultType;
    	rotateRandomSeed();   	 
    	 
         // The updated counter is compared with the target, which rotateRandomSeed may just have
         // replaced; equality sends the game to handleGameEnd and the ad path, otherwise the
         // dialog shows at once.
         if (gamesPlayed == Integer.parseInt(app.getRandomNo()))
 		 {
 			handleGameEnd();
 		 } 
 		 else
 		 {
 			 showWinLossDialog(title,resultType);
 		 }
        
    }
    
    public void storeSplash(String image, String encodedStr, String interval) {
        // The arguments go on in the order name, interval, content, unlike this method's own
        // parameter order.
        app.saveSplashData(image,interval,encodedStr);
        DebugLog.log("splash storeSP", image);
    }

    /**
     * Handles the server's response to an API call.
     */
    @Override
    public void handleResponse(String response, JSONArray result) {
    	// Only the launch reply (requestState 1) is processed; the first element of the result
    	// array holds the whole configuration, kept as splashConfig for storeSplashConfig.
    	if(requestState == 1)
        {
    		try {    			
    			JSONObject json = result.getJSONObject(0);
    			AppConfig.splashConfig = json;
    			// Fields are assigned one by one, so a missing key throws JSONException after the
    			// earlier AppConfig fields already hold new values and leaves the later ones
    			// unchanged.
    			AppConfig.bannerEnabled = json.getBoolean("banner_ad");	
    			AppConfig.interstitialEnabled = json.getBoolean("interstital_ad");
    			AppConfig.adUnitId = json.getString("banner_ad_id");
    			AppConfig.interstitialAdId =json.getString("interstital_ad_id");
    			AppConfig.publisherId = json.getString("publisher_id");
    			AppConfig.adCounter = json.getInt("interstital_ad_click");
    			// The startup_screen flag is stored as the string "show" or "hide".
    			boolean subscribe = json.getBoolean("startup_screen");
    			
    			if(subscribe == true)
				{
					app.setSubscribeShowScreen("show");
				}		
				else
				{
					app.setSubscribeShowScreen("hide");
				}
    			
    			AppConfig.fullAboutEnabled = json.getBoolean("full_about");	
    			AppConfig.fullPrivacyEnabled = json.getBoolean("full_privacy");
    			AppConfig.fullHomeEnabled = json.getBoolean("full_home");
    			AppConfig.fullVideoEnabled = json.getBoolean("full_video"); 
    			
    			// Interstitials are initialized only when the server enables them.
    			if(AppConfig.interstitialEnabled)
    			{
    				app.initAds(this);  
    			}
    			
    			// With storage permission the ReleaseLoader runs on a new thread; without it
    			// checkStoragePermission asks for the permission, and onRequestPermissionsResult
    			// runs storeSplashConfig if it is granted.
    			if(checkStoragePermission())
    			{
    				new Thread(new ReleaseLoader(this)).start();
    			}            	
    		}catch (JSONException e) {
    			DebugLog.log("main exc : "+ AppConfig.apiUrl,e.getMessage());	
    		}
    		// Runs even after a JSON error; when a network is available it moves requestState to
    		// 2, so further replies are no longer taken as launch config.
    		reportTikTakToeOpen();
        }
    }    
 
    /**
     * Dismisses the open skins dialog before building a new one, so the list is rebuilt from the
     * current stored values without two dialogs stacking.
     */
    void refreshSkins(boolean needResult) {
        if ("options".equals(currentMenu)) {
            if (skinsDialog != null) {
            	skinsDialog.dismiss();
            }
            showSkinsDialog();            
        }
    }
    
    /**
     * On API 23 and later WRITE_EXTERNAL_STORAGE is a runtime permission: when it is not granted
     * this logs, requests it with request code 1 and returns false, and the answer arrives in
     * onRequestPermissionsResult. Below 23 the permission is granted at install and the method
     * returns true.
     */
    public boolean checkStoragePermission() {
    	   
    	   boolean hasStoragePerm = true;
    	   if (Build.VERSION.SDK_INT >= 23) {
            
	           if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
	                   == PackageManager.PERMISSION_GRANTED) {
	              
	           	DebugLog.log("file perm","Permission is granted");	           
	            
	           } else {
	          
	           	DebugLog.log("file perm","Permission is revoked" );
	           	ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
	           	 hasStoragePerm = false;
	           }
           } else { //permission is automatically granted on sdk<23 upon installation
          
           	DebugLog.log("file perm","Permission is granted");
           	 		       
           }         
	   return hasStoragePerm;
    }

    
    @Override
	public void onDestroy(){
        super.onDestroy();
        // Setting the field to null after dispose makes onActivityResult skip the helper.
        if (billingHelper != null) billingHelper.dispose();
        billingHelper = null;
    }

    // Accepts every purchase
    boolean consumePurchase(Purchase purchase) {
        purchase.getPayload();
        return true;
    }

    void loadAdIfAllowed() {
        String isHiddenVal = app.getStoredValueF();
        String adsFreeVal = app.getStoredValueI();
        if (Integer.parseInt(isHiddenVal) == 1) return;
        if (Integer.parseInt(adsFreeVal) == 1) return;
        
        showBannerAd();
    }
    

	//For score
	public void updateScore(int flag){
		// The scoreboard belongs to the board layout; startNewGame sets that layout before its
		// call with flag 3.
		TextView Tv1=(TextView) findViewById(R.id.scoreboard); 
	    if(flag==1) {
	    	player1Score++;
	    } else if (flag==2) {
	    	player2Score++;
	    }

        // In computer mode player 1's name is replaced on every call, so the computer's name shows
        // even after applySkin resets the names.
        if(vsComputer == 1)
            player1Name = getString(R.string.computer_name);

        Tv1.setText(player1Name + " : " + player1Score + "                   " + player2Name + " : " + player2Score);
	}

    void showToast(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void saveSplashIfChanged(String splashImageName, String encodedStr, String interval) {
        try {
            // Compared case-insensitively, so a name that differs only in letter case counts as
            // unchanged and is not stored again.
            if(!splashImageName.equalsIgnoreCase(app.getSplashImageName())) //store only if the name changed
            {
                storeSplash(splashImageName,encodedStr,interval);
            }


        } catch (Exception e) {
            DebugLog.log("splash  Exception", e.getMessage());
            e.printStackTrace();
        }
    }
    
    public void showShopDialog() {
    	shopDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        shopDialog.setContentView(R.layout.shop_layout);
        RelativeLayout popUpRel = (RelativeLayout)shopDialog.findViewById(R.id.popUpRel);
        float scale = activity.getResources().getDisplayMetrics().density;
        // The panel is 265 by 435 dp.
        int width = (int) (265 * scale);
        int height = (int) (435 * scale);
        popUpRel.getLayoutParams().height = height;
		popUpRel.getLayoutParams().width = width;
		popUpRel.setLayoutParams(popUpRel.getLayoutParams());
        
        
        RelativeLayout relPopUpShop = (RelativeLayout)shopDialog.findViewById(R.id.relpopupshop);
        width = (int) (140 * scale);
        height = (int) (50 * scale);
    	Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BEESS.TTF");
        TextView txtPopUpShop = (TextView)shopDialog.findViewById(R.id.txtPopUpShop);
        txtPopUpShop.setTypeface(tf);
        relPopUpShop.getLayoutParams().height = height;
		relPopUpShop.getLayoutParams().width = width;
		relPopUpShop.setLayoutParams(relPopUpShop.getLayoutParams());
        RelativeLayout emptyLayout = (RelativeLayout)shopDialog.findViewById(R.id.emptryLayout);
        // The spacer is one dp taller than the 50 dp header box.
        emptyLayout.getLayoutParams().height = (int) (height+ (1 * scale)) ;
		emptyLayout.getLayoutParams().width = width;
		emptyLayout.setLayoutParams(emptyLayout.getLayoutParams());
        
        TextView txtFiveSkinsNoAds = (TextView)shopDialog.findViewById(R.id.txtFiveSkinsNoAds);
        TextView txtFiveSkins = (TextView)shopDialog.findViewById(R.id.txtfiveskins);
        ImageView fiveSkins = (ImageView)shopDialog.findViewById(R.id.fiveskins);
        // All four purchase images share skinPurchaseListener.
        fiveSkins.setOnClickListener(skinPurchaseListener);
        int width1 = (int) (210 * scale);
        int height1 = (int) (60 * scale);
        fiveSkins.getLayoutParams().height = height1;
        fiveSkins.getLayoutParams().width = width1;
        fiveSkins.setLayoutParams(fiveSkins.getLayoutParams());
        
        // (int)(55 * scale)/2 truncates the pixel value before integer division: at density 1.5,
        // 82.5 becomes 82 and then 41.
        txtFiveSkinsNoAds.getLayoutParams().height = (int) ((55 * scale))/2 ;
        txtFiveSkinsNoAds.getLayoutParams().width = width1;
        txtFiveSkinsNoAds.setLayoutParams(txtFiveSkinsNoAds.getLayoutParams());
        
        // The label under an item is half the image height plus 10 dp; at density 2.0 that is
        // 120/2 + 20 = 80 pixels.
        txtFiveSkins.getLayoutParams().height = (int) (height1/2 + (10 * scale)) ;
        txtFiveSkins.getLayoutParams().width = width1;
        txtFiveSkins.setLayoutParams(txtFiveSkins.getLayoutParams());
        
        txtFiveSkinsNoAds.setTypeface(tf);
        txtFiveSkinsNoAds.setTextSize(helper.dpToPx(this,15));
        Typeface vr = Typeface.createFromAsset(getAssets(), "fonts/Verdana.ttf");
        txtFiveSkins.setTypeface(vr);
        txtFiveSkins.setTextSize(helper.dpToPx(this,20));
        
        TextView txtFifteenSkinsNoAds = (TextView)shopDialog.findViewById(R.id.txtFifteenSkinsNoAds);
        TextView txtFifteenSkins = (TextView)shopDialog.findViewById(R.id.txtfifteenskins);
        ImageView fifteenSkins = (ImageView)shopDialog.findViewById(R.id.fifteenskins);
        fifteenSkins.setOnClickListener(skinPurchaseListener);
        width1 = (int) (210 * scale);
        height1 = (int) (60 * scale);
        fifteenSkins.getLayoutParams().height = height1;
        fifteenSkins.getLayoutParams().width = width1;
        fifteenSkins.setLayoutParams(fifteenSkins.getLayoutParams());
        
        txtFifteenSkinsNoAds.getLayoutParams().height = (int) ((55 * scale))/2 ;
        txtFifteenSkinsNoAds.getLayoutParams().width = width1;
        txtFifteenSkinsNoAds.setLayoutParams(txtFifteenSkinsNoAds.getLayoutParams());
        
        txtFifteenSkins.getLayoutParams().height = (int) (height1/2 + (10 * scale)) ;
        txtFifteenSkins.getLayoutParams().width = width1;
        txtFifteenSkins.setLayoutParams(txtFifteenSkins.getLayoutParams());
        
        txtFifteenSkinsNoAds.setTypeface(tf);
        txtFifteenSkinsNoAds.setTextSize(helper.dpToPx(this,15));
        txtFifteenSkins.setTypeface(vr);
        txtFifteenSkins.setTextSize(helper.dpToPx(this,20));
        
        TextView txtnoAdsSkin = (TextView)shopDialog.findViewById(R.id.txtnoAdsSkin);
        TextView txtnoAdsSkin1 = (TextView)shopDialog.findViewById(R.id.txtnoAdsSkin1);
        ImageView noAdsSkin = (ImageView)shopDialog.findViewById(R.id.noAdsSkin);
        noAdsSkin.setOnClickListener(skinPurchaseListener);
        width1 = (int) (210 * scale);
        height1 = (int) (60 * scale);
        noAdsSkin.getLayoutParams().height = height1;
        noAdsSkin.getLayoutParams().width = width1;
        noAdsSkin.setLayoutParams(noAdsSkin.getLayoutParams());
        
        txtnoAdsSkin.getLayoutParams().height = (int) ((55 * scale))/2 ;
        txtnoAdsSkin.getLayoutParams().width = width1;
        txtnoAdsSkin.setLayoutParams(txtnoAdsSkin.getLayoutParams());
        
        txtnoAdsSkin1.getLayoutParams().height = (int) (height1/2 + (10 * scale)) ;
        txtnoAdsSkin1.getLayoutParams().width = width1;
        txtnoAdsSkin1.setLayoutParams(txtnoAdsSkin1.getLayoutParams());
        
        txtnoAdsSkin.setTypeface(tf);
        txtnoAdsSkin.setTextSize(helper.dpToPx(this,15));
        txtnoAdsSkin1.setTypeface(vr);
        txtnoAdsSkin1.setTextSize(helper.dpToPx(this,20));
        
        TextView txtAllSkinsNoAds = (TextView)shopDialog.findViewById(R.id.txtAllSkinsNoAds);
        TextView txtallskins = (TextView)shopDialog.findViewById(R.id.txtallskins);
        ImageView allSkins = (ImageView)shopDialog.findViewById(R.id.allskins);
        allSkins.setOnClickListener(skinPurchaseListener);
        width1 = (int) (210 * scale);
        height1 = (int) (80 * scale);
        allSkins.getLayoutParams().height = height1;
        allSkins.getLayoutParams().width = width1;
        allSkins.setLayoutParams(allSkins.getLayoutParams());
        
        txtAllSkinsNoAds.getLayoutParams().height = (int) ((55 * scale))/2 ;
        txtAllSkinsNoAds.getLayoutParams().width = width1;
        txtAllSkinsNoAds.setLayoutParams(txtAllSkinsNoAds.getLayoutParams());
        
        // For the all-skins label the same formula uses 60 dp, not the 80 dp height of its image.
        txtallskins.getLayoutParams().height = (int) ((int) (60 * scale)/2 + (10 * scale)) ;
        txtallskins.getLayoutParams().width = width1;
        txtallskins.setLayoutParams(txtallskins.getLayoutParams());
        
        txtAllSkinsNoAds.setTypeface(tf);
        txtAllSkinsNoAds.setTextSize(helper.dpToPx(this,25));
        txtallskins.setTypeface(vr);
        
        // Header text is 22 dp unless the language is listed; Greek (16) is smallest at 12 dp and
        // languageCode 19 largest at 26 dp.
        if (languageCode == 2) {
        	txtPopUpShop.setTextSize(helper.dpToPx(this,14));
        }  
        else if (languageCode == 23) {
        	txtPopUpShop.setTextSize(helper.dpToPx(this,18));
        }
        else if (languageCode == 19) {
        	txtPopUpShop.setTextSize(helper.dpToPx(this,26));
        }  
        else if (languageCode == 22) {
        	txtPopUpShop.setTextSize(helper.dpToPx(this,18));
        }
        else if (languageCode == 5) {
        	txtPopUpShop.setTextSize(helper.dpToPx(this,14));
        }
        else if (languageCode == 8) {
        	txtPopUpShop.setTextSize(helper.dpToPx(this,14));
        }
       
        else if (languageCode == 20) {
        	txtPopUpShop.setTextSize(helper.dpToPx(this,16));
        }
        
        else if (languageCode == 16) {
        	txtPopUpShop.setTextSize(helper.dpToPx(this,12));
        }
        else if (languageCode == 15) {
        	txtPopUpShop.setTextSize(helper.dpToPx(this,16));
        }
        else {
        	txtPopUpShop.setTextSize(helper.dpToPx(this,22));
        }
        
        // Every branch of this chain sets all eight item labels, so the 15, 20 and 25 dp sizes set
        // earlier are always replaced; Greek goes down to 6 dp for the all-skins label.
        if(languageCode == 4) { 
        	txtnoAdsSkin.setTextSize(helper.dpToPx(this,12));
        	txtFifteenSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtFiveSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtAllSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtFifteenSkins.setTextSize(helper.dpToPx(this,10));
        	txtFiveSkins.setTextSize(helper.dpToPx(this,10));
        	txtallskins.setTextSize(helper.dpToPx(this,8));
        	txtnoAdsSkin1.setTextSize(helper.dpToPx(this,10));
        }
        else if(languageCode == 5) { 
        	txtFifteenSkins.setTextSize(helper.dpToPx(this,8));
        	txtFiveSkins.setTextSize(helper.dpToPx(this,10));
        	txtallskins.setTextSize(helper.dpToPx(this,8));
        	txtnoAdsSkin1.setTextSize(helper.dpToPx(this,10));
        	txtnoAdsSkin.setTextSize(helper.dpToPx(this,12));
        	txtFifteenSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtFiveSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtAllSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        }
        else if(languageCode == 13) { 
        	txtFifteenSkins.setTextSize(helper.dpToPx(this,10));
        	txtFiveSkins.setTextSize(helper.dpToPx(this,10));
        	txtallskins.setTextSize(helper.dpToPx(this,8));
        	txtnoAdsSkin1.setTextSize(helper.dpToPx(this,10));
        	txtnoAdsSkin.setTextSize(helper.dpToPx(this,12));
        	txtFifteenSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtFiveSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtAllSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        }
        else if(languageCode == 2) { 
        	txtnoAdsSkin.setTextSize(helper.dpToPx(this,12));
        	txtFifteenSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtFiveSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtAllSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtFifteenSkins.setTextSize(helper.dpToPx(this,10));
        	txtFiveSkins.setTextSize(helper.dpToPx(this,10));
        	txtallskins.setTextSize(helper.dpToPx(this,8));
        	txtnoAdsSkin1.setTextSize(helper.dpToPx(this,10));
        }
        else if(languageCode == 20) { 
        	
        	txtFifteenSkins.setTextSize(helper.dpToPx(this,8));
        	txtFiveSkins.setTextSize(helper.dpToPx(this,8));
        	txtallskins.setTextSize(helper.dpToPx(this,8));
        	txtnoAdsSkin1.setTextSize(helper.dpToPx(this,10));
        	txtnoAdsSkin.setTextSize(helper.dpToPx(this,12));
        	txtFifteenSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtFiveSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtAllSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        }
        else if(languageCode == 16) { 
        	
        	txtFifteenSkins.setTextSize(helper.dpToPx(this,7));
        	txtFiveSkins.setTextSize(helper.dpToPx(this,8));
        	txtallskins.setTextSize(helper.dpToPx(this,6));
        	txtnoAdsSkin1.setTextSize(helper.dpToPx(this,10));
        	txtnoAdsSkin.setTextSize(helper.dpToPx(this,12));
        	txtFifteenSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtFiveSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtAllSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        }
        else if(languageCode == 15) { 
        	
        	txtFifteenSkins.setTextSize(helper.dpToPx(this,10));
        	txtFiveSkins.setTextSize(helper.dpToPx(this,10));
        	txtallskins.setTextSize(helper.dpToPx(this,8));
        	txtnoAdsSkin1.setTextSize(helper.dpToPx(this,10));
        	txtnoAdsSkin.setTextSize(helper.dpToPx(this,10));
        	txtFifteenSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtFiveSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtAllSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        }
        else { 
        	txtFifteenSkins.setTextSize(helper.dpToPx(this,10));
        	txtFiveSkins.setTextSize(helper.dpToPx(this,10));
        	txtallskins.setTextSize(helper.dpToPx(this,8));
        	txtnoAdsSkin1.setTextSize(helper.dpToPx(this,10));
        	txtnoAdsSkin.setTextSize(helper.dpToPx(this,12));
        	txtFifteenSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtFiveSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        	txtAllSkinsNoAds.setTextSize(helper.dpToPx(this,12));
        }
       
        
        TextView txtOk = (TextView)shopDialog.findViewById(R.id.txtOk);
        ImageView okImage = (ImageView)shopDialog.findViewById(R.id.okImage);
        width = (int) (150 * scale);
        height = (int) (40*scale) ;        
        okImage.getLayoutParams().height = height;
        okImage.getLayoutParams().width = width;
        okImage.setLayoutParams(okImage.getLayoutParams());
        
        txtOk.getLayoutParams().height = height;
        // The OK label takes width1, 210 dp from the last item, while its image is 150 dp wide.
        txtOk.getLayoutParams().width = width1;
        txtOk.setLayoutParams(txtOk.getLayoutParams());
        txtOk.setTypeface(tf);
        txtOk.setTextSize(helper.dpToPx(this,15));
        
        okImage.setOnClickListener(new DismissClickListener(this));
        shopDialog.show();
    }
    
    /**
     * Declared after showShopDialog but initialized with the other field initializers when the
     * activity is constructed, so it is set before the shop dialog can be built.
     */
    private View.OnClickListener skinPurchaseListener = new ShopClickListener(this);
    
    public boolean isWinner(int player) {
        // Checks every row, every column and both diagonals for three of the player's symbols

    	for (int y = 0; y < 3; y++) { 
    		// won starts at 1 and drops to 0 at the first cell that is not the player's; a row of
    		// {1, 1, 2} fails at its third cell for player 1.
    		int won = 1;
            for (int x = 0; x < 3; x++) { 
            	if(board[y][x] != player)
            	{
            		won = 0;
            		break;
            	} 
            }

            if (won == 1)
            {
            	return true;
            }
    	}
    	for(int x=0; x < 3; x++)
    	{
    		int won = 1;
    		for(int y=0; y < 3; y++)
        	{
        		if(board[y][x]  != player)
            	{
            		won = 0;
            		break;
            	}
        	}
    		if(won == 1)
    		{
    			return true;
    		}
    	}
    	
    	// This loop advances x in its update and y in its body, visiting (0,0), (1,1), (2,2); the
    	// second loop starts x at 2 and visits (0,2), (1,1), (2,0).
    	int won = 1;  
		for(int y=0, x= 0; y < 3; x++)
    	{
    		if(board[y][x]  != player)
        	{
        		won = 0;
        		break;
        	}	
        	y++;
    	}
		if(won == 1)
		{
			return true;
		}
		else
		{
			won = 1;  
			for(int y=0, x= 2; y < 3; x--)
	    	{
	    		if(board[y][x]  != player)
	        	{
	        		won = 0;
	        		break;
	        	}	
	        	y++;
	    	}
			if(won == 1)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		
    } 

    // Resets the player names and picks the symbol drawables of the selected skin
    public void applySkin() {
        player1Name = getString(R.string.player1);
        player2Name = getString(R.string.player2);
        currentScreen = 0;
        // Index 3 maps to the default symbols and index 0 to the design pair; an index outside 0
        // to 29 leaves both drawables as they were.
        if (skinIndex == 1) {
            dotResId = R.drawable.bold_nike_dot;
            crossResId = R.drawable.bold_nike_cross;
        } else if (skinIndex == 2) {
            dotResId = R.drawable.calculator_dot;
            crossResId = R.drawable.calculator_cross;
        } else if (skinIndex == 3) {
            dotResId = R.drawable.default_dot;
            crossResId = R.drawable.default_cross;
        } else if (skinIndex == 0) {
            dotResId = R.drawable.design_dot;
            crossResId = R.drawable.design_cross;
        } else if (skinIndex == 4) {
            dotResId = R.drawable.draw_dot;
            crossResId = R.drawable.draw_cross;
        } else if (skinIndex == 5) {
            dotResId = R.drawable.egg_dot;
            crossResId = R.drawable.egg_cross;
        } else if (skinIndex == 6) {
            dotResId = R.drawable.flat_dot;
            crossResId = R.drawable.flat_cross;
        } else if (skinIndex == 7) {
            dotResId = R.drawable.flat_line_dot;
            crossResId = R.drawable.flat_line_cross;
        } else if (skinIndex == 8) {
            dotResId = R.drawable.glamour_dot;
            crossResId = R.drawable.glamour_cross;
        } else if (skinIndex == 9) {
            dotResId = R.drawable.iron_dot;
            crossResId = R.drawable.iron_cross;
        } else if (skinIndex == 10) {
            dotResId = R.drawable.jungle_dot;
            crossResId = R.drawable.jungle_cross;
        } else if (skinIndex == 11) {
            dotResId = R.drawable.maths_dot;
            crossResId = R.drawable.maths_cross;
        } else if (skinIndex == 12) {
            dotResId = R.drawable.metal_dot;
            crossResId = R.drawable.metal_cross;
        } else if (skinIndex == 13) {
            dotResId = R.drawable.nelkism_dot;
            crossResId = R.drawable.nelkism_cross;
        } else if (skinIndex == 14) {
            dotResId = R.drawable.nike_dot;
            crossResId = R.drawable.nike_cross;
        } else if (skinIndex == 15) {
            dotResId = R.drawable.ocr_dot;
            crossResId = R.drawable.ocr_cross;
        } else if (skinIndex == 16) {
            dotResId = R.drawable.orator_dot;
            crossResId = R.drawable.orator_cross;
        } else if (skinIndex == 17) {
            dotResId = R.drawable.oreo_dot;
            crossResId = R.drawable.oreo_cross;
        } else if (skinIndex == 18) {
            dotResId = R.drawable.pencil_draw_dot;
            crossResId = R.drawable.pencil_draw_cross;
        } else if (skinIndex == 19) {
            dotResId = R.drawable.pixels_dot;
            crossResId = R.drawable.pixels_cross;
        } else if (skinIndex == 20) {
            dotResId = R.drawable.precious_dot;
            crossResId = R.drawable.precious_cross;
        } else if (skinIndex == 21) {
            dotResId = R.drawable.race_dot;
            crossResId = R.drawable.race_cross;
        } else if (skinIndex == 22) {
            dotResId = R.drawable.round_dot;
            crossResId = R.drawable.round_cross;
        } else if (skinIndex == 23) {
            dotResId = R.drawable.scale_dot;
            crossResId = R.drawable.scale_cross;
        } else if (skinIndex == 24) {
            dotResId = R.drawable.sign_dot;
            crossResId = R.drawable.sign_cross;
        } else if (skinIndex == 25) {
            dotResId = R.drawable.style_dot;
            crossResId = R.drawable.style_cross;
        } else if (skinIndex == 26) {
            dotResId = R.drawable.thick_dot;
            crossResId = R.drawable.thick_cross;
        } else if (skinIndex == 27) {
            dotResId = R.drawable.vector_dot;
            crossResId = R.drawable.vector_cross;
        } else if (skinIndex == 28) {
            dotResId = R.drawable.vine_dot;
            crossResId = R.drawable.vine_cross;
        } else if (skinIndex == 29) {
            dotResId = R.drawable.volt_dot;
            crossResId = R.drawable.volt_cross;
        }
        // startNewGame uses layoutResId only while boardInitialized is 0.
        layoutResId = R.layout.skins_layout;
    }

    // Returns true when no cell of the board is empty
    public boolean isBoardFull() {
    
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
            	// If at least one cell is empty then the board isn't full
                if (board[y][x] == 0) {
                    return false;
                }
            }
        }
        // recordMove checks this after the win check, so a board filled by a winning move counts
        // as a win, not a draw.
        return true;
    }

    public void playComputerTurn() {
        // The computer plays as player 1, so its moves are written as 1 and the win check in
        // recordMove runs for player 1.
        currentPlayer = 1;
        turnCount += 1;
        
        // Line counts are refreshed from the current board before the strategies read them; each
        // strategy places its move through markCellAt, which continues in recordMove and announces
        // a completed line.
        countLines();
        
        // Try to win, otherwise try to block, otherwise pick a weighted move
        if (tryWinMove()) {
            // Completed a line
        } else if (tryBlockMove()) {
            // Blocked the opponent's line
        } else {
            // Weights are needed only for the fallback, so scoreCells runs only when neither a
            // winning nor a blocking cell exists.
            scoreCells();
            chooseBestMove();
            
        }
    }

    // This function picks a move among those with the highest weights (chooses at random, in case there are many)
    public void chooseBestMove() {
      
        // highest starts at 0; computer turns start only on a non-full board, so some cell weighs
        // at least 1. A lone opponent symbol in the centre gives all eight empty cells weight 2,
        // since each lies in one line through the centre, and all eight tie.
        int highest = 0;
        // Room for all nine cells as {row, column} pairs.
        int[][] weightArr = { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 } };
       
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                if (cellWeights[y][x] > highest) {
                    highest = cellWeights[y][x];
                }
            }
        }
        
        
        int counter = 0;
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                if (cellWeights[y][x] == highest) {
                    weightArr[counter][0] = y;
                    weightArr[counter][1] = x;
                    counter += 1;
                }
            }
        }
        
        
        // (int)(Math.random() * 10) yields 0 to 9 before the modulo, so positions are not drawn
        // evenly: with counter 3, index 0 comes from 0, 3, 6 and 9 (4 in 10) and indexes 1 and 2
        // from three values each.
        int randomIndex = (int) (Math.random() * 10) % counter;
        int x = weightArr[randomIndex][1];
        int y = weightArr[randomIndex][0];
        
        // Row first, then column, the order markCellAt expects.
        markCellAt(y, x);
    }

    // For "intelligent CPU"
    public void scoreCells() {
        // Resets all cells to 1, except the ones that are full
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                cellWeights[y][x] = 1;
            }
        }
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                if (board[y][x] == 1 || board[y][x] == 2) {
                    cellWeights[y][x] = 0;
                }
            }
        }
        
        // Raises the weight of the empty cells in lines that hold exactly one symbol
        for (int i = 0; i < 8; i++) {
            // A line qualifies when it holds exactly one symbol of either player; each empty cell
            // in it gains 1, so a cell lying in two such lines reaches 3.
            if ((lineCounts[i][0] == 1 && lineCounts[i][1] == 0) || (lineCounts[i][0] == 0 && lineCounts[i][1] == 1)) {
                
                if (i < 3) { // Horizontal
                    for (int x = 0; x < 3; x++) {
                        if (cellWeights[i][x] != 0) {
                            cellWeights[i][x] += 1;
                        }
                    }
                } else if (i < 6) { // Vertical
                    for (int y = 0; y < 3; y++) {
                        // Column lines sit at indexes 3 to 5, so the column is i − 3.
                        if (cellWeights[y][i - 3] != 0) {
                            cellWeights[y][i - 3] += 1;
                        }
                    }
                } else if (i == 6) { // Diagonal
                    // Diagonal 6 walks (0,0), (1,1), (2,2) and diagonal 7 walks (0,2), (1,1),
                    // (2,0).
                    int counter = 0;
                    for (int y = 0; y < 3; y++) {
                        if (cellWeights[y][counter] != 0) {
                            cellWeights[y][counter] += 1;
                        }
                        counter += 1;
                    }
                } else if (i == 7) { // Diagonal
                    int counter = 2;
                    for (int y = 0; y < 3; y++) {
                        if (cellWeights[y][counter] != 0) {
                            cellWeights[y][counter] += 1;
                        }
                        counter -= 1;
                    }
                }
            }
        }
    }

    /* This function goes through each of the 8 possible winning lines of the board searching for two cells that are filled
     * with player 2's symbol and the remaining cell of the line being empty. If one is found, it marks that cell to block
     * the line and returns true, otherwise it returns false.
     */
    public boolean tryBlockMove() {
        int index;
        int found = 0;
        
        // Lines are scanned rows first, then columns, then diagonals, and only the first
        // qualifying line is used.
        for (index = 0; index < 8; index++) {
            // {0, 2} means two opponent symbols and none of the computer's, which leaves one empty
            // cell; opponent symbols at (0,0) and (1,1) give lineCounts[6] = {0, 2}, and the move
            // goes to (2,2).
            if (lineCounts[index][0] == 0 && lineCounts[index][1] == 2) {
                found = 1;
                break; // The FOR Loop is terminated when it finds an index with this condition
            }
        }
        
        if (found == 1) {
            if (index < 3) { // Index is constrained between 0 and 2
                int checkCell = -1;
                for (int x = 0; x < 3; x++) {
                    if (board[index][x] == 0) { // index is actually the same as y when searching in horizontal lines
                        checkCell = x;
                        markCellAt(index, x);
                        break;
                    }
                }
                // The counts guarantee an empty cell in a found line, so checkCell is set and the
                // method returns true.
                if (checkCell != -1) {
                    return true;
                } else {
                    return false;
                }
            } else if (index < 6) { // Index is constrained between 3 and 5
                int checkCell = -1;
                for (int y = 0; y < 3; y++) {
                    if (board[y][index - 3] == 0) {
                        checkCell = y;
                        markCellAt(y, index - 3);
                        break;
                    }
                }
                if (checkCell != -1) { // If cell found and marked return true
                    return true;
                } else { // Else return false
                    return false;
                }
            } else if (index == 6) { // Index is 6
                int checkCell = -1;
                int counter = 0;
                for (int y = 0; y < 3; y++) {
                    if (board[y][counter] == 0) {
                        checkCell = y;
                        markCellAt(y, counter);
                        break;
                    }
                    counter += 1;
                }
                if (checkCell != -1) {
                    return true;
                } else {
                    return false;
                }
            } else if (index == 7) { 
                int checkCell = -1;
                int counter = 2;
                for (int y = 0; y < 3; y++) {
                    if (board[y][counter] == 0) {
                        checkCell = y;
                        markCellAt(y, counter);
                        break;
                    }
                    counter -= 1;
                }
                if (checkCell != -1) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        
        return false;
    }

    /* This function goes through each of the 8 possible winning lines of the board searching for two cells that are filled
     * with player 1's (the computer's) symbol and the remaining cell of the line being empty. If one is found, it marks
     * that cell and returns true, otherwise it returns false.
     */
    public boolean tryWinMove() {
        
        int index;
        int found = 0;
        // Traverses the lineCounts array and searches for a line with two player 1 symbols and no player 2 symbol
        for (index = 0; index < 8; index++) {
            // {2, 0} means two computer symbols and none of the opponent's; playComputerTurn tries
            // this before tryBlockMove, so completing its own line beats blocking.
            if (lineCounts[index][0] == 2 && lineCounts[index][1] == 0) {
                found = 1;
                break; // The FOR Loop is terminated when it finds an index with this condition
            }
        }
        
        if (found == 1) {
            if (index < 3) { // Index is constrained between 0 and 2
                int checkCell = -1;
                for (int x = 0; x < 3; x++) {
                    if (board[index][x] == 0) { 
                        checkCell = x;
                        markCellAt(index, x);
                        break;
                    }
                }
                if (checkCell != -1) { // If cell found and marked return true
                    return true;
                } else { // Else return false
                    return false;
                }
            } else if (index < 6) { // Index is constrained between 3 and 5
                int checkCell = -1;
                for (int y = 0; y < 3; y++) {
                    if (board[y][index - 3] == 0) {
                        checkCell = y;
                        markCellAt(y, index - 3);
                        break;
                    }
                }
                if (checkCell != -1) { // If cell found and marked return true
                    return true;
                } else { // Else return false
                    return false;
                }
            } else if (index == 6) { // Index is 6
                int checkCell = -1;
                int counter = 0;
                for (int y = 0; y < 3; y++) {
                    if (board[y][counter] == 0) {
                        checkCell = y;
                        markCellAt(y, counter);
                        break;
                    }
                    counter += 1;
                }
                if (checkCell != -1) { // If cell found and marked return true
                    return true;
                } else { // Else return false
                    return false;
                }
            } else if (index == 7) { // Index is 7
                int checkCell = -1;
                int counter = 2;
                for (int y = 0; y < 3; y++) {
                    if (board[y][counter] == 0) {
                        checkCell = y;
                        markCellAt(y, counter);
                        break;
                    }
                    counter -= 1;
                }
                if (checkCell != -1) { // If cell found and marked return true
                    return true;
                } else { // Else return false
                    return false;
                }
            }
        } 
        
        return false;
    }

    
    public void countLines() {
        // -The 8 elements are the 8 lines of the board: indexes 0-2 are the rows, 3-5 the columns, 6-7 the diagonals.
        // -Element 0 of each entry counts how many player 1 symbols are in the line
        // -Element 1 of each entry counts how many player 2 symbols are in the line
        
        // Reset all counters to 0
        for (int i = 0; i < 8; i++) {
            // The chained assignment sets both counters of a line to 0.
            lineCounts[i][1] = lineCounts[i][0] = 0;
        }
        
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                if (board[y][x] == 1) { // Horizontal player 1 symbols
                    lineCounts[y][0]+= 1;
                } else if (board[y][x] == 2) { // Horizontal player 2 symbols
                    lineCounts[y][1]+= 1;
                }
            }
        }
        // Performs a counting of the 'board' array exactly as the previous one but instead of scanning 'row by row' does it 'column by column'
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                if (board[y][x] == 1) { // Vertical player 1 symbols
                    // Column x is stored at index x + 3, after the three rows.
                    lineCounts[x + 3][0]+= 1;
                } else if (board[y][x] == 2) { // Vertical player 2 symbols
                    lineCounts[x + 3][1]+= 1;
                }
            }
        }
        
        // Counts symbols on the top-left to bottom-right diagonal
        int x = 0;
        for (int y = 0; y < 3; y++) {
            if (board[y][x] == 1) {
                lineCounts[6][0]+= 1;
            } else if (board[y][x] == 2) {
                lineCounts[6][1]+= 1;
            }
            x += 1;
        }
       
        
        // Counts symbols on the top-right to bottom-left diagonal
        x = 2;
        for (int y = 0; y < 3; y++) {
            if (board[y][x] == 1) {
                lineCounts[7][0] += 1;
            } else if (board[y][x] == 2) {
                lineCounts[7][1] += 1;
            }
            x -= 1;
        }
       
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper sees the result first; super receives it only when the helper exists
        // and reports it did not handle the request.
        if (billingHelper != null && !billingHelper.handleActivityResult(requestCode, resultCode, data)) { 
            super.onActivityResult(requestCode, resultCode, data);        
        }            
    }

    @Override
    public void onBackPressed () {
    	// On the board the exit confirmation (mode 3) appears; elsewhere MoreOptions starts and
    	// this activity finishes.
    	if(currentScreen == 1)
    		showSymbolDialog(3);
    	else
    	{
    		Intent intent = new Intent(this, MoreOptions.class);
            startActivity(intent);
            finish();
    	}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before any setContentView, which first happens later
        // through initPreferences and showWelcomeScreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        helper = new AppHelper(this); 
    	helper.loadStrings(this);
        app = MyApplication.getInstance();
        
        // On the first run the empty counter is seeded with "0" and a random target is chosen, so
        // rotateRandomSeed finds numbers to parse.
        if(app.getTotalAdsShow().equals(""))
		{
			app.setTotalAdsShow("0");
			int rand = helper.randomIndex();
			app.setRandomNo(String.valueOf(rand));
		}
        
        
    	// Maps the default locale's language to a number used for text sizes and a few widths;
    	// languages not listed get 1.
    	if(Locale.getDefault().getLanguage().equals("fr"))
    	{
    		languageCode = 2;
    	}
    	else if(Locale.getDefault().getLanguage().equals("de"))
    	{
    		languageCode = 3;
    	}
    	else if(Locale.getDefault().getLanguage().equals("ar"))
    	{
    		languageCode = 4;
    	}
    	else if(Locale.getDefault().getLanguage().equals("in"))
    	{
    		languageCode = 21;
    	}
    	else if(Locale.getDefault().getLanguage().equals("it"))
    	{
    		languageCode = 22;
    	}
    	else if(Locale.getDefault().getLanguage().equals("es"))
    	{
    		languageCode = 23;
    	}
    	else if(Locale.getDefault().getLanguage().equals("hi"))
    	{
    		languageCode = 9;
    	}
    	else if(Locale.getDefault().getLanguage().equals("th"))
    	{
    		languageCode = 13;
    	}
    	else if(Locale.getDefault().getLanguage().equals("ru"))
    	{
    		languageCode = 5;
    	}
    	else if(Locale.getDefault().getLanguage().equals("pt"))
    	{
    		languageCode = 6;
    	}
    	
    	else if(Locale.getDefault().getLanguage().equals("vi"))
    	{
    		languageCode = 8;
    	}
    	else if(Locale.getDefault().getLanguage().equals("ms"))
    	{
    		languageCode = 12;
    	}
    	else if(Locale.getDefault().getLanguage().equals("pl"))
    	{
    		languageCode = 14;
    	}
    	else if(Locale.getDefault().getLanguage().equals("tr"))
    	{
    		languageCode = 20;
    	}
    	else if(Locale.getDefault().getLanguage().equals("ro"))
    	{
    		languageCode = 15;
    	}
    	else if(Locale.getDefault().getLanguage().equals("el"))
    	{
    		languageCode = 16;
    	}    	
    	else
    	{
    		languageCode = 1;
    	}
    	
        reportAppLaunch();   
        
        initPreferences();
        
        // Setup is started here and its outcome goes to SetupFinishedListener; debug logging is
        // turned on for the helper.
        billingHelper = new IabHelper(this, publicKey);
        billingHelper.setDebugEnabled(true);
        DebugLog.log(logTag, "Starting setup.");
        billingHelper.startSetup(new SetupFinishedListener(this));
       
        // Built here so onStart, which follows onCreate in the activity lifecycle, can connect it.
        apiClient = new GoogleApiClient.Builder(this).
                addApi(AppIndex.API).
                build();
    }
    
    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
    	// Adds three items with the ids from the fields above, in the order new game, options,
    	// quit.
    	menu.add(0, menuNewGameId, 0, getString(R.string.new_game));
        menu.add(0, menuOptionsId, 0, getString(R.string.options_title));
        menu.add(0, menuQuitId, 0, getString(R.string.quit));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        if (item.getItemId() == menuNewGameId) {
            showNameDialog();
        } else if (item.getItemId() == menuOptionsId) {
            showOptionsDialog();
        } else {
        	// Quit behaves exactly like the back button.
        	if(currentScreen == 1)
        		showSymbolDialog(3);
        	else
        	{
        		Intent intent = new Intent(this, MoreOptions.class);
                startActivity(intent);
                finish();
        	}
            
        }
        return true;
    }    

    @Override
    public void onPause() {
        super.onPause();
       
    }

    @Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	
			// Only the first grant result is checked and the request code is not; a granted first
			// permission resumes storing the splash config.
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
	    	{
				DebugLog.log("file perm","Permission: "+permissions[0]+ "was "+grantResults[0]);
	    	 	//resume tasks needing this permission
	    		storeSplashConfig();
	    	}
		}
   
    @Override
    public void onResume() {
		super.onResume();
    }

	@Override
	public void onStart() {
			super.onStart();
			// The client connects before the view action starts; onStop ends the same action
			// before disconnecting.
			apiClient.connect();
			Action viewAction = Action.newAction("http://schema.org/ViewAction", "TicTacToe Page",
			        Uri.parse("http://host/path"),
			        Uri.parse("android-app://com.seldevex.tiktaktoefree/http/host/path"));
			AppIndex.AppIndexApi.start(apiClient, viewAction);
	  }

	@Override
	public void onStop() {
		super.onStop();


		Action viewAction = Action.newAction("http://schema.org/ViewAction", "TicTacToe Page",
		        Uri.parse("http://host/path"),
		        Uri.parse("android-app://com.seldevex.tiktaktoefree/http/host/path"));

		// The action ends before the client disconnects, the reverse of the order in onStart.
		AppIndex.AppIndexApi.end(apiClient, viewAction);

		apiClient.disconnect();
		
	}
}
