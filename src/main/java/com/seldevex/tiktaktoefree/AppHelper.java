/*
 * Shared helper for the game's screens that holds preference and store constants, loads localized
 * share strings, builds share pickers, lists promoted apps, converts dp to pixels and checks
 * connectivity. Callers that need the dialog or chooser construct it with a Context, because
 * shareTextToApps and showShareDialog use the context field; the no-argument constructor leaves
 * that field null and suits context-free calls such as loadPromoApps. Call loadStrings before
 * either share method, or subject, body and dialog title stay at their empty defaults.
 */
package com.seldevex.tiktaktoefree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;

import com.seldevex.tiktaktoefree.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AppHelper {
	/**
	 * Set only by the one-argument constructor; the share methods read it to query packages, start
	 * the chooser and build the dialog.
	 */
	Context context;
	/**
	 * Also used by MoreGamesScreen as the name of its private SharedPreferences file.
	 */
	public static String appName = "TikTakToe";
	public static String remAdsKey = "remAdsStr";
	public static String tenKey = "tenStr";
	public static String fifteenKey = "fifteenStr";
	public static String allSkinsKey = "allSkinsStr";
	/**
	 * Static, so one loadStrings call fills it for every instance; it stays null until then.
	 */
	public static String feedbackTitle;
	public static String supportEmail = "support@games.example";
	public static String storeUrl = "https://play.google.com/store/apps/details?id=com.seldevex.tiktaktoefree";
	/**
	 * Parallel lists filled by loadPromoApps: index i in each list describes the same app, so an
	 * entry must be added to all four together.
	 */
	ArrayList<String> promoNames, promoPackages, promoUrls, promoIcons;

	/** Names of the share targets offered in the share dialog. */
	ArrayList<String> chosenApps;

	/** The dialog title. */
	String dialogTitle = "";

	/** The facebook label. */
	String facebookLabel = "";

	/** The what's app label. */
	String whatsAppLabel = "";

	/** The sms body. */
	String smsBody = "";

	/** The email subject. */
	String emailSubject = "";

	/** The email body. */
	String emailBody = "";

	/**
	 * Shares the email subject and body through the apps whose package or
	 * activity name contains the given name.
	 *
	 * @param appName
	 *            the app name
	 */
	@SuppressLint("NewApi")
	final void shareTextToApps(String appName, String sharedText, String url) {
		// Builds one plain-text send intent for each installed activity whose lowercased package
		// or class name contains appName, each pinned to its package. The chooser then offers only
		// those matches. Only the left side is lowercased, so appName has to be passed in
		// lowercase to match. Any exception is logged at verbose level and not rethrown.
		try {
			List<Intent> targetedShareIntents = new ArrayList<Intent>();
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("text/plain");
			// Asks the package manager for every activity that accepts a plain-text ACTION_SEND.
			List<ResolveInfo> resInfo = context.getPackageManager()
					.queryIntentActivities(share, 0);
			if (!resInfo.isEmpty()) {
				for (ResolveInfo info : resInfo) {
					Intent targetedShare = new Intent(
							android.content.Intent.ACTION_SEND);
					targetedShare.setType("text/plain");

					DebugLog.log("package",
							info.activityInfo.packageName.toLowerCase());
					DebugLog.log("package 2", 
							info.activityInfo.name.toLowerCase());
					
					if (info.activityInfo.packageName.toLowerCase().contains(
							appName)
							|| info.activityInfo.name.toLowerCase().contains(
									appName)) {
						String postMessage = emailBody;
						targetedShare.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
						// Html.fromHtml turns markup in the loaded email body into styled text
						// before it is sent.
						targetedShare.putExtra(Intent.EXTRA_TEXT,
								Html.fromHtml(postMessage));

						targetedShare
								.setPackage(info.activityInfo.packageName);
						targetedShareIntents.add(targetedShare);
					}
				}
				Intent chooserIntent = Intent.createChooser(
						targetedShareIntents.remove(0), "Select app to share");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						targetedShareIntents.toArray(new Parcelable[] {}));
				context.startActivity(chooserIntent);
			}
		} catch (Exception e) {
			// Exceptions end here, so a failed share shows nothing to the user and only leaves a
			// log line.
			Log.v("VM", "Exception while sending image on" + appName + " "
					+ e.getMessage());
		}
	}

	public AppHelper(Context context) {
		this.context = context;
	}

	public AppHelper() {
	}

	/**
	 * Scales by display density and does not round, e.g. 17 dp at density 2.0 gives 34.0 px and at
	 * 1.5 gives 25.5 px.
	 */
	public float dpToPx(Context context, int dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * nextInt(4) yields 0 to 3, and adding min shifts that to 1 to 4 inclusive.
	 */
	public int randomIndex() {
		int min = 1;
		int max = 4;

		Random r = new Random();
		return r.nextInt(max - min + 1) + min;
	}

	/**
	 * Keeps only share targets whose label exactly equals one of four fixed labels and gives each
	 * a bundled icon and a two-space indent. Because labels are compared exactly, a target whose
	 * label differs in any way is left out. chosenApps is rebuilt on each call so
	 * ShareAppClickListener can map a tapped row back to a target name.
	 */
	public void showShareDialog(Activity activity, String text) {
		chosenApps = new ArrayList<String>();
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, "text");
		PackageManager pm = activity.getApplicationContext()
				.getPackageManager();
		List<ResolveInfo> apps;
		apps = pm.queryIntentActivities(i, 0);
		List<NamedIcon> shareTargets = new ArrayList<NamedIcon>();
		for (ResolveInfo ri : apps) {
			String name = ri.loadLabel(
					activity.getApplicationContext().getPackageManager())
					.toString();
			// chosenApps and shareTargets grow together, so their indexes line up.
			if (name.equals("Facebook")) {
				shareTargets.add(new NamedIcon("  "
						+ ri.loadLabel(
								activity.getApplicationContext()
										.getPackageManager()).toString(),
						R.drawable.facebookicon));
				chosenApps.add("Facebook");
			} else if (name.equals("Messaging")) {
				shareTargets.add(new NamedIcon("  "
						+ ri.loadLabel(
								activity.getApplicationContext()
										.getPackageManager()).toString(),
						R.drawable.message));
				chosenApps.add("Messaging");
			} else if (name.equals("Gmail")) {
				shareTargets.add(new NamedIcon("  "
						+ ri.loadLabel(
								activity.getApplicationContext()
										.getPackageManager()).toString(),
						R.drawable.gmail));
				chosenApps.add("Gmail");
			} else if (name.equals("WhatsApp")) {
				shareTargets.add(new NamedIcon("  "
						+ ri.loadLabel(
						activity.getApplicationContext()
								.getPackageManager()).toString(),
					R.drawable.whatsapp));
				chosenApps.add("WhatsApp");
			}
		}
		// Create the adapter that will contain all the list stuff
		IconArrayAdapter adapter = new IconArrayAdapter(this, context,
				android.R.layout.select_dialog_item, android.R.id.text1,
				shareTargets, shareTargets);
		// The title comes from loadStrings; the builder and adapter use the context field rather
		// than the activity argument.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(dialogTitle);
		builder.setAdapter(adapter, new ShareAppClickListener(this, activity));
		builder.show();
	}

	/**
	 * Load strings.
	 *
	 * @param context
	 *            the context
	 */
	public void loadStrings(Context context) {

		// Load strings for share dialog and messages.
		dialogTitle = context.getString(R.string.tell_a_friend);
		facebookLabel = context.getString(R.string.facebook);
		whatsAppLabel = context.getString(R.string.whats_app);

		smsBody = context.getString(R.string.sms_body);

		emailSubject = context.getString(R.string.email_subject);
		emailBody = context.getString(R.string.email_body);

		// Written to the static field, so the value is shared by all instances.
		feedbackTitle = context.getString(R.string.feedback_title);

	}

	/**
	 * Recreates the four lists on every call and appends the same fixed entries in the same order.
	 * The icon entries are kept as numeric strings. Call it before reading the lists; they are
	 * null until then.
	 */
	public void loadPromoApps() {
		promoNames = new ArrayList();
		promoPackages = new ArrayList();
		promoUrls = new ArrayList();
		promoIcons = new ArrayList();
		
		promoNames.add("Pik Pak Poe");
		promoPackages.add("pikpakpoe");
		promoUrls.add("https://play.google.com/store/apps/details?id=com.saapps.pikpakpoe");
		promoIcons.add("2130837732");
		
		promoNames.add("Fruits Puzzle");
		promoPackages.add("fruitspuzzle");
		promoUrls.add("https://play.google.com/store/apps/details?id=com.app.twofourzeroeightfruits");
		promoIcons.add("2130837651");
		
		promoNames.add("TicTacToe - an addicting game");
		promoPackages.add("tictactoe");
		promoUrls.add("https://play.google.com/store/apps/details?id=com.app.tictoe");
		promoIcons.add("2130837769");
		
		promoNames.add("2048 Puzzle Challenge");
		promoPackages.add("puzzlechallenge");
		promoUrls.add("https://play.google.com/store/apps/details?id=com.app.twofourzeroeight");
		promoIcons.add("2130837743");
		
		promoNames.add("Color Fill");
		promoPackages.add("colorfill");
		promoUrls.add("https://play.google.com/store/apps/details?id=com.saapps.colorfill");
		promoIcons.add("2130837689");
		
		promoNames.add("Fruity Snake");
		promoPackages.add("fruitysnake");
		promoUrls.add("https://play.google.com/store/apps/details?id=com.app.fruitysnake");
		promoIcons.add("2130837652");
		
		promoNames.add("Fruity Snake Pro");
		promoPackages.add("fruitysnakepro");
		promoUrls.add("https://play.google.com/store/apps/details?id=com.app.fruitysnakepro");
		promoIcons.add("2130837655");
		
		promoNames.add("Calculator Plus");
		promoPackages.add("calculatorplus");
		promoUrls.add("https://play.google.com/store/apps/details?id=com.app.calculatorplus");
		promoIcons.add("2130837582");
		
		promoNames.add("Fruity Snake Free");
		promoPackages.add("fruitysnakefree");
		promoUrls.add("https://play.google.com/store/apps/details?id=com.app.fruitysnakefree");
		promoIcons.add("2130837653");
		
		promoNames.add("Fruity Snake Plus");
		promoPackages.add("fruitysnakeplus");
		promoUrls.add("https://play.google.com/store/apps/details?id=com.app.fruitysnakeplus");
		promoIcons.add("2130837654");
		
		promoNames.add("Color Flow");
		promoPackages.add("colorflow");
		promoUrls.add("https://play.google.com/store/apps/details?id=com.saapps.colorflowing");
		promoIcons.add("2130837690");

	}
	
	public boolean isNetworkAvailable(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context
	      .getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when there is no default network, so both checks are
	    // needed to report true.
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnected()) {
	      return true;
	    }
	    return false;
	  }






}
