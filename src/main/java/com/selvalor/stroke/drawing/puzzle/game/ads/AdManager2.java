/*
 * Loads an ad configuration, first from a cached encoded copy and then from a server, and answers
 * per-screen questions about whether to show interstitials and where to place banners and MRECs.
 * start2 must run first: it stores the listener that parseConfig and the download callback use,
 * parses any cached text, and calls fetchConfig in both branches. Callers pass parseConfig text
 * already run through AdUtils.decode. It fills the enabled flag, delays, banner settings, promo
 * creatives and the chance and placement maps that shouldShow, getBannerPlacement and
 * getMrecPlacement later read. Banner and MREC lookups share one placement state.
 */
package com.selvalor.stroke.drawing.puzzle.game.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ads configuration.
 */
public class AdManager2 {
	/**
	 * Set only from "ad_module_active"; while false, shouldShow returns false and both placement
	 * lookups return NONE.
	 */
	protected boolean enabled;
	/**
	 * Kept unless the config has "interstitial_delay"; an unreadable value resets it to 30000.
	 */
	protected long interstitialDelay = 30000;
	/**
	 * Kept unless the config has "after_rewarded_delay"; an unreadable value resets it to 5000.
	 */
	protected long rewardedDelay = 5000;
	/**
	 * Keyed by screen id, holding percent chances read by shouldShow. The maps are never cleared,
	 * so a later parse overwrites matching ids but keeps ids the new config no longer lists.
	 */
	protected ChanceMap fullscreenChances = new ChanceMap();
	/**
	 * Values are the placement codes listed below, filled from "banner_showing_config".
	 */
	protected ChanceMap bannerPlacements = new ChanceMap();
	protected ChanceMap promoChances = new ChanceMap();
	protected ChanceMap mrecPlacements = new ChanceMap();
	/**
	 * Lets only one request be in flight; both the response and failure callbacks clear it.
	 */
	private boolean downloading;
	protected PromoConfig promo;
	public BannerSettings bannerSettings = new BannerSettings();
	/**
	 * Shared by the banner and MREC lookups, so a banner and an MREC with the same code on
	 * consecutive ids give NONE for the second.
	 */
	private boolean placed;
	// Placement codes: 1 = top, 2 = bottom, 3 = center, -1 = hidden
	protected int lastPlacement = 1;
	protected AdDisplay listener;
	protected boolean requesting;
	
	/**
	 * HIDE removes the ad, NONE leaves it as it is, PLACE puts it at lastPlacement.
	 */
	public static enum BannerPlacement{HIDE,NONE,PLACE}; 
	
	AdManager2(){
		
	}
	
	/**
	 * Loading or start download configuration.
	 * @param listener interface for receiving messages about changing loading configuration.
	 */
	public void start2(AdDisplay listener){
		// Must be set before any parse, since the promo section of parseConfig calls the listener.
		this.listener = listener;
		String res = readLocalConfig();
		// An empty string covers both a missing cache and a failed read, so the download is then
		// the only source.
		if(res.isEmpty()){
			fetchConfig();
		} else {
			AdUtils.log("Using local file encoded\n" + res);
			res = AdUtils.decode(res);
			AdUtils.log("Using local file\n" + res);
			// initAds runs only when the cached text parses; a decode failure yields "", which
			// fails JSON parsing and skips it.
			if(parseConfig(res, fullscreenChances, bannerPlacements, mrecPlacements)){
				listener.initAds();
			}
			// The download runs even with a usable cache, so initAds can fire once per source and
			// promo show counts drop once per parse.
			fetchConfig();
		}
	}
	
	/**
	 * Download configuration.
	 */
	private void fetchConfig(){
		// A call while a request is pending is ignored, including one from the retry thread.
		if(!downloading){
			AdUtils.log("Starting download");
			downloading = true;
			String serverUrl = AdConfig.serverUrl;
			String deviceType = "device_type=" + AdConfig.rewardedUnitId + "&";
			String version = "module_version=" + AdConfig.version + "&";
			String appId = "app_id=" + AdConfig.bannerUnitId + "&";
			String appVersion = "app_ver=" + AdConfig.interstitialUnitId + "&";
			String advertisingId = "advertising_id=" + AdConfig.mrecUnitId + "&";
			String softwareName = "software_name=" + AdConfig.softwareNameKey + "&";
			String deviceId = AdConfig.bundleKey;
			String packageName = "package_name=com.one1line.onetouch.onestroke.dotgame" + "&";
			String altId = "alt_id=" + AdConfig.variant + "&";
			String limitedTracking = "isLimitAdTrackingEnabled=" + AdConfig.debugMode; 
			
			// Parameters are joined in this fixed order; each piece ends in "&" except the last.
			String url = serverUrl + "?" + deviceType + version + appId + appVersion + advertisingId + softwareName + packageName + altId + limitedTracking;

			Net.HttpRequest req = new Net.HttpRequest("GET");
			req.setUrl(url);
			req.setTimeOut(30000);
			Gdx.net.sendHttpRequest(req, new Net.HttpResponseListener() {

				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {	
					// Cleared first so a later fetch can start even if parsing below throws.
					downloading	= false;
					if(httpResponse != null){
						String result = httpResponse.getResultAsString();
						AdUtils.log("Complete download encoded\n" + result);
						// The raw encoded text is cached before decoding, so the next start2 reads
						// the same encoded form it decodes. An error answer leaves the cache as it was.
						if (httpResponse.getStatus().getStatusCode() == 200)
							Gdx.files.c("config").writeString(result, false);
						// Any non-null response is decoded and parsed, error statuses included; a
						// body that fails to decode gives "", and parseConfig then just returns
						// false.
						result = AdUtils.decode(result);
						AdUtils.log("Complete download\n" + result);
						parseConfig(result, fullscreenChances, bannerPlacements, mrecPlacements);
						
						// Called whatever parseConfig returned.
						listener.initAds();
					}
				}

				@Override
				public void failed(Throwable t) {
					AdUtils.log("http failed: " + t.getMessage());
					downloading = false;						
					requesting= false;						
					// Retries after AdConfig.adTimeout on a separate thread; each failure
					// schedules another try, so retries go on until some response arrives.
					new Thread(){
						public void run() {
							try {
								sleep(AdConfig.adTimeout);
								fetchConfig();
							} catch (Exception e) {
								e.printStackTrace();
							}							
						}
					}.start();
				}
				
			});	
		}		
	}
	
	/**
	 * Getting local configuration.
	 * @return local config or empty string.
	 */
	private String readLocalConfig(){
		
		// Any exception, such as a missing file, leaves this empty string, which start2 treats as
		// no cache.
		String result = "";
		try {
			result = Gdx.files.c("config").readString();
        }
        catch(Exception e) {             
        }
		return result;
	}
	
	/**
	 * Parsing text config to class.
	 * @param text config to parse
	 * @return successfully or not. 
	 */
	private boolean parseConfig(String text, ChanceMap fullChances, ChanceMap bannerPNC, ChanceMap mrecPNC){
		JSONObject json;
		try {
			// A missing or non-integer "ad_module_active" throws here, returning false with every
			// map and setting left as before.
			json = new JSONObject(text);
			// Only exactly 1 enables; 0, 2 or any other integer disables.
			enabled = json.getInt("ad_module_active") == 1 ? true : false;
			try{
				if (json.has("interstitial_delay")){
					interstitialDelay = json.getInt("interstitial_delay");	
				}
			} catch (Exception e) {
				interstitialDelay = 30000;
			}
			try{
				if (json.has("after_rewarded_delay")){
					rewardedDelay = json.getInt("after_rewarded_delay");	
				}
			} catch (Exception e) {
				rewardedDelay = 5000;
			}
			try{
				if (json.has("banner_precache")){
					// Keys absent from the config keep the previous bannerSettings values.
					bannerSettings.precache = json.getInt("banner_precache") == 1 ? true : false;	
				}
				if (json.has("banner_time_show")){
					bannerSettings.showTime = json.getInt("banner_time_show");	
				}
				if (json.has("banner_time_load")){
					bannerSettings.loadTime = json.getInt("banner_time_load");	
				}
			} catch (Exception e) {
				interstitialDelay = 30000;
			}
			try{
				if (json.has("interstitial_delay")){
					interstitialDelay = json.getInt("interstitial_delay");	
				}
			} catch (Exception e) {
				interstitialDelay = 30000;
			}
			try{
				if (json.has("interstitial_delay")){
					interstitialDelay = json.getInt("interstitial_delay");	
				}
			} catch (Exception e) {
				interstitialDelay = 30000;
			}
			
			
			
		} catch (JSONException e) {
			AdUtils.log("Error forming json: " + e.getMessage());
			return false;
		}
		
		try{
			// A missing "promo" object or any malformed creative ends the whole promo section,
			// keeping the creatives added so far with count unset; the sections below still run.
			JSONObject jsObj = json.getJSONObject("promo");
			promo = new PromoConfig();
			JSONArray jsArr = jsObj.getJSONArray("creatives");
			promo.creatives = new Array<PromoConfig.Creative>();
			for (int i = 0; i < jsArr.length(); i++) {
				PromoConfig.Creative creative = new PromoConfig.Creative();
				creative.appPackage = jsArr.getJSONObject(i).getString("app");
				// Only creatives whose app the listener reports as not ready are considered.
				if(!listener.isInterstitialReady(creative.appPackage)){
					long count = Prefs.getPromoShowCount(creative.appPackage);
					// Show counts live in Prefs and are spent one per parse. With an entry count
					// of 3 and a stored -1, the first parse stores 2, the next two store 1 and 0,
					// and the fourth skips the creative, so it is added on three parses.
					if(count == -1){
						Prefs.putPromoShowCount(creative.appPackage, jsArr.getJSONObject(i).getInt("count") - 1);
					} else if(count > 0){
						Prefs.putPromoShowCount(creative.appPackage, count - 1);
					} else {
						continue;
					}
					
					creative.creativeId = jsArr.getJSONObject(i).getString("id");
					creative.target = jsArr.getJSONObject(i).getString("target");
					// The image loads asynchronously with no callback; until it finishes, the
					// creative keeps its empty TextureRegion.
					AdUtils.loadImage(jsArr.getJSONObject(i).getString("img"), 
							creative, null, false);
					promo.creatives.add(creative);
				}
			}
			// Read after the loop, so an exception in any creative leaves count at its default.
			promo.count = jsObj.getInt("count");
		} catch (JSONException e) {
			
		}
		
		try{
			JSONArray jsArr = json.getJSONArray("fullscreen_showing_config");
			for (int i = 0; i < jsArr.length(); i++) {
				String id = null;
				String chance = null;
				// An entry without a numeric chance is skipped; the entries after it still count.
				try{
					id = jsArr.getJSONObject(i).getString("id");
					chance = jsArr.getJSONObject(i).getString("chance");
					fullChances.put(id, Integer.parseInt(chance));
				} catch (JSONException | NumberFormatException e) {
					
				}
			}	
		} catch (JSONException e) {
			
		}
		
		try{
			JSONArray jsArr = json.getJSONArray("promo_showing_config");
			for (int i = 0; i < jsArr.length(); i++) {
				String id = null;
				String chance = null;
				try{
					id = jsArr.getJSONObject(i).getString("id");
					chance = jsArr.getJSONObject(i).getString("chance");
					promoChances.put(id, Integer.parseInt(chance));
				} catch (JSONException | NumberFormatException e) {
					
				}
			}	
		} catch (JSONException e) {
			
		}
		
		try{
			JSONArray jsArr = json.getJSONArray("banner_showing_config");
			for (int i = 0; i < jsArr.length(); i++) {
				String id = null;
				String show = null;
				// Starts at -1, so an entry missing "show" or holding unknown text is stored as
				// hidden.
				int placement = -1;
				try{
					id = jsArr.getJSONObject(i).getString("id");
					show = jsArr.getJSONObject(i).getString("show");
					if(show.equals("top")){
						placement = 1;
					} else if (show.equals("bottom")){
						placement = 2;
					} else if (show.equals("center")){
						placement = 3;
					} else if (show.equals("top")){
						placement = 1;
					} else {
						placement = -1;
					}
					
					
				} catch (JSONException e) {
					
				}
				// Stored even when reading failed; if "id" itself was missing, the key is null,
				// which HashMap accepts.
				bannerPNC.put(id, placement);
			}	
		} catch (JSONException e) {
			
		}
		
		try{
			JSONArray jsArr = json.getJSONArray("mrec_showing_config");
			for (int i = 0; i < jsArr.length(); i++) {
				String id = null;
				String show = null;
				int placement = -1;
				try{
					id = jsArr.getJSONObject(i).getString("id");
					show = jsArr.getJSONObject(i).getString("show");
					if (show.equals("bottom")){
						placement = 2;
					} else if (show.equals("center")){
						placement = 3;
					} else if (show.equals("top")){
						placement = 1;
					} else {
						placement = -1;
					}
					
					
				} catch (JSONException e) {
					
				}
				mrecPNC.put(id, placement);
			}	
		} catch (JSONException e) {
			
		}
		
		// True once the base fields parsed, however many later sections failed.
		return true;
	}
	
	/**
	 * Getting the need for display interstitial.
	 * @param id of interstitial
	 * @return whether it is necessary to show
	 */
	public boolean shouldShow(String id){
		if(!enabled){
			return false;
		} else {
			// "onFire" bypasses the chance table whenever ads are enabled.
			if(id.equals("onFire")){
				return true;
			}
		}
		if(fullscreenChances == null){
			return AdUtils.random.nextBoolean() && AdUtils.random.nextBoolean();
		}
		if (fullscreenChances.containsKey(id)){
			// Zero is rejected here because the check below would still pass when rand is 0.
			if(fullscreenChances.get(id) == 0){
				return false;
			}
			int rand = AdUtils.random.nextInt(100);
			// rand runs from 0 to 99 and passes when it is at most the chance, so a chance of 30
			// succeeds for 31 of 100 values, and 99 or more always succeeds.
			return !(rand > fullscreenChances.get(id));
		} else {
			// Ids absent from the config never show.
			return false;
		}
	}
	
	/**
	 * Getting a banner should be placed or not.
	 * @param id of current state
	 * @return Banner should be placed or not
	 */
	public BannerPlacement getBannerPlacement(String id){
		if(!enabled){
			return BannerPlacement.NONE;
		}
		
		if(bannerPlacements.containsKey(id)){
			if(bannerPlacements.get(id) != -1){
				// A repeat request for the same position returns NONE; two screens both mapped to
				// 2 give PLACE, then NONE.
				if(lastPlacement == bannerPlacements.get(id) && placed){
					return BannerPlacement.NONE;
				} else {
					placed = true;
					lastPlacement = bannerPlacements.get(id);
					return BannerPlacement.PLACE;
				}
			} else {
				// Hiding clears placed, so the next mapped id places again even at the old
				// position.
				placed = false;
				return BannerPlacement.HIDE;
			}			
		} else {
			placed = false;
			return BannerPlacement.HIDE;
		}	
	}
	
	/**
	 * Getting a MREC should be placed or not.
	 * @param id of current state
	 * @return MREC should be placed or not
	 */
	public BannerPlacement getMrecPlacement(String id){
		// Mirrors getBannerPlacement over mrecPlacements, using the same lastPlacement and placed
		// fields.
		if(!enabled){
			return BannerPlacement.NONE;
		}
		
		if(mrecPlacements.containsKey(id)){
			if(mrecPlacements.get(id) != -1){
				if(lastPlacement == mrecPlacements.get(id) && placed){
					return BannerPlacement.NONE;
				} else {
					placed = true;
					lastPlacement = mrecPlacements.get(id);
					return BannerPlacement.PLACE;
				}
			} else {
				placed = false;
				return BannerPlacement.HIDE;
			}			
		} else {
			placed = false;
			return BannerPlacement.HIDE;
		}	
	}
}
