// Stand-in for agraham's Encryption library: CipherWrapper.MessageDigestWrapper over java.security.MessageDigest.
package anywheresoftware.b4a.agraham.encryption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CipherWrapper {
	public static class MessageDigestWrapper {
		public byte[] GetMessageDigest(byte[] Data, String Algorithm) throws NoSuchAlgorithmException {
			return MessageDigest.getInstance(Algorithm).digest(Data);
		}
	}
}
