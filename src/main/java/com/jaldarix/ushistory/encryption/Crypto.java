package com.jaldarix.ushistory.encryption;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * STAND-IN, not the app's cipher. The original card asset is encrypted to hide it from a reader;
 * this project ships neither that asset nor a decoder. decrypt decodes nothing and always throws,
 * and CardDatabaseHelper.onCreate logs the IOException, so cards enter only through insertAssets.
 */
public class Crypto {

	public Crypto(String key) {
	}

	public void decrypt(InputStream in, OutputStream out) throws IOException {
		throw new IOException("Crypto stand-in: the card asset is not decoded");
	}
}
