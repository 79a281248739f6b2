// Stand-in for agraham's ByteConverter library object.
package anywheresoftware.b4a.agraham.byteconverter;

public class ByteConverter {
	public byte[] StringToBytes(String Str, String Encoding) throws java.io.UnsupportedEncodingException {
		return Str.getBytes(Encoding);
	}

	public String HexFromBytes(byte[] Bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : Bytes)
			sb.append(String.format("%02X", b));
		return sb.toString();
	}
}
