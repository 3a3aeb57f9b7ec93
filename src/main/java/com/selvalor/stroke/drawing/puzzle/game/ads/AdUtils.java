/*
 * Shared helpers for the ad module: a debug-gated logger, a shared random source, decoding of the
 * config text, and loading of promo images from a cached file or over HTTP, with textures built on
 * the render thread through Gdx.app.postRunnable in both paths.
 */
package com.selvalor.stroke.drawing.puzzle.game.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.StringBuilder;

import java.util.Random;

public class AdUtils {
	/**
	 * Seeded from the clock; shouldShow draws its chances from it.
	 */
	protected static Random random = new Random(System.currentTimeMillis());
	public static boolean debug = false;
	/**
	 * One static buffer reused by every decode call and reset at the start of each.
	 */
	static StringBuilder buffer = new StringBuilder();
	public static void log(String msg){
		if(debug){
			Gdx.app.log("adModule", msg);
		}
	}
	
	/**
	 * Decodes the encoded config text.
	 */
	protected static String decode(String text){
		// Null input and any failure below both give "", which parseConfig rejects as invalid
		// JSON.
		if(text == null){
			return "";
		}
		try {
			buffer.a(0);
			buffer.d(Base64Coder.b(text));
			buffer = buffer.c();
			return Base64Coder.b(buffer.toString());
		} catch (Exception e) {
			log("decode error: " + e + "\n source text: " + text);
			e.printStackTrace();
		}
		return "";
	}
	
	protected static void loadImage(final String url, final PromoConfig.Creative creative, final ImageCallback callback, boolean refresh){
		// Takes the text after the last slash, so "a/b/p.png" gives "p.png"; a URL with no slash
		// is used whole, since lastIndexOf returns -1.
		final String fileName = url.substring(url.lastIndexOf('/') + 1);
		// refresh forces the download branch even when a cached file exists.
		if(Gdx.files.c(fileName).exists() && !refresh){
			// Texture creation needs the GL context, so it runs on the render thread.
			Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {					
					try{
						
						Texture textureData = new Texture(Gdx.files.c(fileName));
						
						creative.image= new TextureRegion(textureData);
						creative.image.a(false, true);
						creative.image.a(textureData.getWidth());
						creative.image.b(textureData.getHeight());
						if(callback != null){
							callback.onLoaded(creative);
						}
						
					} catch (Exception e) {						
						log("load image from cache failed "+ e.getMessage());
						// A cached file that fails to load is replaced by downloading it again
						// with refresh set.
						loadImage(url, creative, callback, true);
					}
				}
			});
		} else {
			Net.HttpRequest req = new Net.HttpRequest("GET");
			req.setUrl(url);
			req.setTimeOut(10000);
			Gdx.net.sendHttpRequest(req, new Net.HttpResponseListener() {
				
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					if(httpResponse != null){
						try{
							final byte bytes[] = httpResponse.getResult();
							Gdx.app.postRunnable(new Runnable() {
								
								@Override
								public void run() {
									try {
										Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
										
										Texture textureData = new Texture(pixmap);
										textureData.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);	
										TextureRegion tmpImg = new TextureRegion(textureData);
										tmpImg.a(false, true);
										tmpImg.a(textureData.getWidth(), textureData.getHeight());
										// creative.image is replaced only after the texture is
										// built, so a failure keeps the earlier region.
										creative.image = tmpImg;
										if(callback != null){
											callback.onLoaded(creative);
										}
										
										// Caching runs after the callback; a write failure is only
										// logged and the image stays usable.
										try {
											PixmapIO.b(Gdx.files.c(fileName), pixmap);
										} catch (Exception e) {
											log("cache image error " + e.getMessage());
										}
										pixmap.dispose();
									} catch (Exception e) {
										// On a decode failure the callback still gets the
										// creative, which holds its earlier image.
										if(callback != null){
											callback.onLoaded(creative);
										}
									}
								}
							});
							
						} catch (Exception e){
							
						}
					} else {
						// A null response, like a failed request, reports null.
						if(callback != null){
							callback.onLoaded(null);
						}
					}
					
				}
				
				@Override
				public void failed(Throwable t) {
					if(callback != null){
						callback.onLoaded(null);
					}
				}
			});
		}	
	}
	
	/**
	 * Receives the creative when its image is ready or failed to decode, and null when the
	 * download gave no response or failed.
	 */
	protected static interface ImageCallback{
		public void onLoaded(PromoConfig.Creative creative);
	}
}
