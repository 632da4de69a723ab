/*
 * Static helpers that turn numbers into big-endian byte arrays and back, render bytes as spaced
 * hex, and classify file names by their last extension. They also format and parse dates with
 * zone-aware variants, which read the static TimeZoneSettings fields to pick either the configured
 * zone or the device default. The "Default" variants always use the device zone. The color loop
 * settings are kept in default SharedPreferences and cached in static Integer fields, so a setter
 * must run through this class for later getters to see the new value.
 */
package galberio.halibrary.bytes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConversionUtils {
	
	/**
	 * Returns null below KitKat, because StandardCharsets is only used when the SDK check passes.
	 */
	public static String bytesToUtf8(byte[] bytes) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return new String(bytes, StandardCharsets.UTF_8 );
		}

		return null;
	}
	
	public static byte[] utf8ToBytes(String string) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return string.getBytes(StandardCharsets.UTF_8);
		}

		return null;
	}

	/**
	 * Big-endian: the most significant byte comes first, e.g. 0x01020304 gives {0x01, 0x02, 0x03,
	 * 0x04}.
	 */
	public static byte[] intToBytes(int i) {
		byte[] result = new byte[4];
		result[0] = (byte)(i >>> 24);
		result[1] = (byte)(i >>> 16);
		result[2] = (byte)(i >>> 8);
		result[3] = (byte)(i);

		return result;
	}

	/**
	 * Keeps only the low 16 bits in big-endian order, e.g. 0x12345 gives {0x23, 0x45}.
	 */
	public static byte[] intToShortBytes(int i) {
		byte[] result = new byte[2];
		result[0] = (byte)(i >>> 8);
		result[1] = (byte)(i);
		return result;
	}


	/**
	 * Repeatedly cuts at the first dot, so only the last segment survives, dot included: "a.b.jpg"
	 * gives ".jpg". It returns "" for null or dot-free input, and case is kept, so ".JPG" stays as
	 * is.
	 */
	public static String getExtension(String url) {
		String extension = "";

		int i;
		if (url != null) {
			while (url.contains(".")) {
				i = url.indexOf(".");
				extension = url.substring(i);
				url = url.substring(i + 1);
			}
		}
		return extension;
	}
	
	/**
	 * Finds the extension the same way as getExtension, then maps only three exact lowercase
	 * extensions. Anything else gives the literal "example".
	 */
	public static String getMimeType(String url) {
		String extension = "";

		int i;
		if (url != null) {
			while (url.contains(".")) {
				i = url.indexOf(".");
				extension = url.substring(i);
				url = url.substring(i + 1);
			}
		}
		
		if (extension.equals(".jpg"))
			return "image/jpeg";
		else if (extension.equals(".mkv"))
			return "video/mkv";
		else if (extension.equals(".mp4"))
			return "video/mp4";
		else return "example";
	}
	
	/**
	 * Matching is exact and case-sensitive on the last extension, so "photo.JPG" returns false.
	 */
	public static boolean isImageFile(String filename) {
		String extension = getExtension(filename); 
		if (extension.isEmpty() || extension.equals(""))
			return false;
		else if (extension.equals(".jpg") || extension.equals(".png") || extension.equals(".bmp"))
			return true;
		else
			return false;
	}
	
	public static boolean isVideoFile(String filename) {
		String extension = getExtension(filename);
		if (extension.isEmpty() || extension.equals(""))
			return false;
		else if (extension.equals(".mkv") || extension.equals(".wmv") || extension.equals(".mp4"))
			return true;
		else
			return false;
	}

	/**
	 * Takes milliseconds and pads each field to two digits. 3723000 ms is 3723 s, giving second 3,
	 * then 62 minutes split into minute 2 and hour 1, so the result is "01:02:03". With hour 0 the
	 * hour field is dropped, e.g. 125000 gives "02:05".
	 */
	public static String formatDuration(long duration) {
		long seconds = duration / 1000;
		
		int second = (int) (seconds % 60);
		seconds = (seconds - second) / 60;

		int minute = (int) (seconds % 60);
		seconds = (seconds - minute) / 60;

		int hour = (int) (seconds);

		String sSecond = String.valueOf(second).length() == 1 ? "0" + String.valueOf(second) : String.valueOf(second);
		String sMinute = String.valueOf(minute).length() == 1 ? "0" + String.valueOf(minute) : String.valueOf(minute);
		String sHour = String.valueOf(hour).length() == 1 ? "0" + String.valueOf(hour) : String.valueOf(hour);

		if (hour == 0)
			return sMinute + ":" + sSecond;
		else return sHour + ":" + sMinute + ":" + sSecond;
	}

    /**
     * Lookup table indexed by a 4-bit value (0 to 15).
     */
    protected static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    /**
     * Writes three characters per byte (two hex digits and a space), and trim removes the final
     * space. For example, {0x0A, 0xFF} gives "0A FF" and an empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        if(bytes == null){
            return null;
        }

        char[] hexChars = new char[bytes.length * 3];
        int v;
        for ( int j = 0; j < bytes.length; j++ ) {
           // Masking turns a negative byte into 0 to 255, so the shift and the low-nibble mask
           // both index within the 16-entry table.
           v = (bytes[j]&0xFF);

           hexChars[j * 3]     = hexDigits[v >>> 4];
           hexChars[j * 3 + 1] = hexDigits[v & 0x0F];
           hexChars[j * 3 + 2] = ' ';
        }
        return new String(hexChars).trim();
     }

    public static String shortToHex(short input){
    	return bytesToHex(shortToBytes(input));
	}

	public static String byteToHex(byte input){
		return bytesToHex(new byte[]{input});
	}

	/**
	 * Returns "" rather than null for a null box, unlike bytesToHex.
	 */
	public static String boxedByteToHex(Byte input){
    	if(input == null) return "";

		return bytesToHex(new byte[]{input});
	}


    /**
     * Big-endian, e.g. 0x1234 gives {0x12, 0x34}. shortToHex then renders this as "12 34".
     */
    public static byte[] shortToBytes(short input)
    {
        byte[] returnByteArray = new byte[2];
        
        returnByteArray[1] = (byte) (input & 0x00FF);
        returnByteArray[0] = (byte) ((input >> 8) & 0x00FF);
        
        return returnByteArray;
    }

	/**
	 * Emits all eight bytes of the long, most significant first.
	 */
	public static final byte[] longToBytes(long v) {
		return new byte[] {
				(byte) (v >> 56 & 0xff),
				(byte) (v >> 48 & 0xff),
				(byte) (v >> 40 & 0xff),
				(byte) (v >> 32 & 0xff),
				(byte) (v >> 24 & 0xff),
				(byte) (v >> 16 & 0xff),
				(byte) (v >> 8 & 0xff),
				(byte) (v >> 0 & 0xff),
		};
	}

	/**
	 * Keeps only the low 48 bits, most significant first; higher bits are discarded.
	 */
	public static final byte[] longToBytes6(long v) {
		return new byte[] {
				(byte) (v >> 40 & 0xff),
				(byte) (v >> 32 & 0xff),
				(byte) (v >> 24 & 0xff),
				(byte) (v >> 16 & 0xff),
				(byte) (v >> 8 & 0xff),
				(byte) (v >> 0 & 0xff),
		};
	}

	public static final byte[] longToBytes2(long v) {
		return new byte[] {
				(byte) (v >> 8 & 0xff),
				(byte) (v >> 0 & 0xff),
		};
	}

	public static final byte[] longToBytes1(long v) {
		return new byte[] {
				(byte) (v >> 0 & 0xff),
		};
	}
    
    /**
     * Returns null when fewer than two bytes are given, so the caller can tell missing input from
     * a real zero.
     */
    public static Short bytesToShortBoxed(byte[] bytis)
	{
		if (bytis == null || bytis.length < 2)
		{
			return null;
		}
		
		// reads the first two bytes as a big-endian short
		ByteBuffer b = ByteBuffer.allocate(2);
        b.order(ByteOrder.LITTLE_ENDIAN);
        // Writing bytes[1] then bytes[0] into a little-endian buffer reads back as bytes[0] << 8 |
        // bytes[1]. For example, {0x12, 0x34} gives 0x1234.
        b.put(bytis[1]);
        b.put(bytis[0]);
        return b.getShort(0);
	}

	/**
	 * Same decoding as bytesToShortBoxed, but null or short input yields 0, which cannot be told
	 * apart from a decoded zero.
	 */
	public static short bytesToShort(byte[] bytis)
	{
		if (bytis == null || bytis.length < 2)
		{
			return 0;
		}
		
		ByteBuffer b = ByteBuffer.allocate(2);
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.put(bytis[1]);
        b.put(bytis[0]);
        return b.getShort(0);
	}

	public static byte bytesToByte(byte[] bytis)
	{
		if (bytis == null || bytis.length < 1)
		{
			return 0;
		} else {
			return bytis[0];
		}
	}

    /**
     * Masking after widening removes sign extension, e.g. (byte) -1 gives 255.
     */
    public static int toUnsignedInt( byte x ) {
        return ((int)x) & 0xff;
    }

    public static int toUnsignedInt( short x ) {
        return ((int)x) & 0xffff;
    }
    
    /**
     * Decodes consecutive big-endian pairs. An odd trailing byte is ignored, so 5 bytes give 2
     * shorts.
     */
    public static short[] bytesToShortArray(byte[] bytis)
	{
		if (bytis == null)
		{
			return null;
		}
		
		short [] result = new short[bytis.length / 2];
		ByteBuffer b;
		
		for (int i = 0; i < bytis.length / 2; i++)
		{			
			// Only the first two of the four allocated bytes are written and read.
			b = ByteBuffer.allocate(4);
	        b.order(ByteOrder.LITTLE_ENDIAN);
	        b.put(bytis[2 * i + 1]);
	        b.put(bytis[2 * i]);
	        result[i] = b.getShort(0);  	        
		}
		
		return result;		
	}
    
    public static int bytesToInt(byte[] bytes) {
    	
    	// Arrays longer than 4 return 0 rather than being truncated.
    	if (bytes == null || bytes.length == 0 || bytes.length > 4) 
    	{
    		return 0;
    	}
    	
    	// big-endian input; shorter arrays are left-padded with zeros
    	byte[] fourBytes = new byte[]{0, 0, 0, 0};

		// For example, {0x01, 0x02} becomes {0, 0, 1, 2}, and the reversed put into the
		// little-endian buffer decodes it as 258. A single 0xFF gives 255, not -1, because the
		// padding is zero.
		System.arraycopy(bytes, 0, fourBytes, 4 - bytes.length, Math.min(bytes.length, 4));
    	
    	ByteBuffer buffer = ByteBuffer.allocate(fourBytes.length);
    	buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.put(fourBytes[3]);
		buffer.put(fourBytes[2]);
		buffer.put(fourBytes[1]);
		buffer.put(fourBytes[0]);
		
        return buffer.getInt(0);
    }

	/**
	 * Returned as a long so the full 32-bit range stays positive, e.g. four 0xFF bytes give
	 * 4294967295 instead of -1.
	 */
	public static long bytesToUnsignedInt(byte[] bytes) {

		long unsignedInt;

		if (bytes == null || bytes.length == 0 || bytes.length > 4)
		{
			return 0;
		}

		byte[] fourBytes = new byte[]{0, 0, 0, 0};

		System.arraycopy(bytes, 0, fourBytes, 4 - bytes.length, Math.min(bytes.length, 4));

		ByteBuffer buffer = ByteBuffer.allocate(fourBytes.length);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.put(fourBytes[3]);
		buffer.put(fourBytes[2]);
		buffer.put(fourBytes[1]);
		buffer.put(fourBytes[0]);
		// The long mask keeps the low 32 bits without sign extension.
		unsignedInt = buffer.getInt(0) & 0xFFFFFFFFL;

		return unsignedInt;
	}

	/**
	 * Left-pads to 8 bytes and decodes big-endian, using the same byte-reversal trick as
	 * bytesToInt. Arrays longer than 8 return 0.
	 */
	public static long bytesToLong(byte[] bytes) {

		if (bytes == null || bytes.length == 0 || bytes.length > 8)
		{
			return 0;
		}

		byte[] eightBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};

		System.arraycopy(bytes, 0, eightBytes, 8 - bytes.length, Math.min(bytes.length, 8));

		ByteBuffer buffer = ByteBuffer.allocate(eightBytes.length);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.put(eightBytes[7]);
		buffer.put(eightBytes[6]);
		buffer.put(eightBytes[5]);
		buffer.put(eightBytes[4]);
		buffer.put(eightBytes[3]);
		buffer.put(eightBytes[2]);
		buffer.put(eightBytes[1]);
		buffer.put(eightBytes[0]);

		return buffer.getLong(0);
	}

	public static long bytesToUnsignedLong(byte[] bytes) {

		long unsignedLong;

		if (bytes == null || bytes.length == 0 || bytes.length > 8) {
			return 0;
		}

		byte[] eightWords = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};

		System.arraycopy(bytes, 0, eightWords, 8 - bytes.length, Math.min(bytes.length, 8));

		ByteBuffer buffer = ByteBuffer.allocate(eightWords.length);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.put(eightWords[7]);
		buffer.put(eightWords[6]);
		buffer.put(eightWords[5]);
		buffer.put(eightWords[4]);
		buffer.put(eightWords[3]);
		buffer.put(eightWords[2]);
		buffer.put(eightWords[1]);
		buffer.put(eightWords[0]);
		unsignedLong = buffer.getLong(0) & 0xFFFFFFFFFFFFFFFFL;

		return unsignedLong;
	}

    /**
     * Returns a new array; the input is not modified.
     */
    public static byte[] reverseBytes(byte[] data) {
    	if(data == null)
			return null;
    	
    	byte[] result = new byte[data.length];
    	for (int i = 0; i < data.length; i++)
    	{
    		result[i] = data[data.length - i - 1];
    	}
    	
    	return result;
    }

	/**
	 * A new SimpleDateFormat is built on each call, with the default locale. The zone is the
	 * configured one if enabled, otherwise the device default.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatDate(Date date) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if(TimeZoneSettings.useCustomTimeZone){
			sdf.setTimeZone(TimeZone.getTimeZone(TimeZoneSettings.customTimeZoneId));
		}

		return sdf.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatDay(Date date) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if(TimeZoneSettings.useCustomTimeZone){
			sdf.setTimeZone(TimeZone.getTimeZone(TimeZoneSettings.customTimeZoneId));
		}

		return sdf.format(date);
	}

	 /**
	  * Hours use the 24-hour clock, and both fields are padded to two digits, e.g. 9:05 pm gives
	  * "21:05".
	  */
	 public static String formatHourMinute(Date date)
	 {
         // Uses the configured zone, as formatDay does.
         Calendar cal = Calendar.getInstance();
         if(TimeZoneSettings.useCustomTimeZone){
             cal.setTimeZone(TimeZone.getTimeZone(TimeZoneSettings.customTimeZoneId));
         }
         cal.setTime(date);
         
         int hour = cal.get(Calendar.HOUR_OF_DAY);
         int min = cal.get(Calendar.MINUTE);
         
         String hourString = String.valueOf(hour);
         String minString = String.valueOf(min);
         
         hourString = hourString.length() == 1 ? "0" + hourString : hourString;
         minString = minString.length() == 1 ? "0" + minString : minString;
         
         return hourString + ":" + minString;
     }

	 /**
	  * A 16-character "yyyy-MM-dd HH:mm" string gets ":00" appended so the seconds pattern
	  * matches. The result is parsed in the device default zone, not the configured one. Null
	  * input or a parse failure lands in the catch block and returns null.
	  */
	 public static Date parseDateTime(String date){

		 try {
			 if(date.length() == 16){
				 date += ":00";
			 }
			 SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			 return df.parse(date);
		 } catch (Exception ex) {
			 return null;
		 }
	 }

	/**
	 * Parsed as midnight in the device default zone; returns null on failure.
	 */
	public static Date parseDay(String date){

		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			return df.parse(date);
		} catch (Exception ex) {
			return null;
		}
	}
     

     /**
      * A null date means now. Negative days move backwards, and Calendar handles month and year
      * rollover, e.g. adding 1 day to Dec 31 gives Jan 1.
      */
     public static Date addDays(int days, Date date)
     {
    	 
    	 Date originalDate = date == null ? new Date() : date;    	
    	 Calendar cal = Calendar.getInstance();
    	 cal.setTime(originalDate);
         cal.add(Calendar.DAY_OF_YEAR, days);
         
         return cal.getTime();
     }
     
     public static Date truncateToDay(Date date) 
     {
    	 try {
    		 // The day is taken, and its midnight returned, in the configured zone.
    		 String sDate = ConversionUtils.formatDay(date);  
    		 // Parsing must use the same zone as formatDay; otherwise the midnight returned would
    		 // belong to another zone's day.
    		 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    		 if(TimeZoneSettings.useCustomTimeZone){
    			 formatter.setTimeZone(TimeZone.getTimeZone(TimeZoneSettings.customTimeZoneId));
    		 }
             Date truncatedDate = formatter.parse(sDate);
             return truncatedDate;
    	 } catch (Exception ex) {
    		 return null;
    	 }

     }  
     
     /**
      * Unboxing sign-extends, so negative bytes have bit 0x80 set. For example, 0xFE gives -(128 -
      * 126) = -2. Null is treated as 0.
      */
     public static int boxedByteToSigned(Byte value) {
     	
     	if (value == null)
     		value = (byte) 0;
     	
     	if ((value & 0x80) >0) { 
             return -(128 - (value & 0x7F)); 
     	} 
     	else 
     	{ 
     		return value; 
     	} 
     }

	/**
	 * Reverses the byte order before UTF-8 decoding. Null input or an unsupported charset yields
	 * "".
	 */
	public static String reversedBytesToUtf8(byte[] bytes) {
		if (bytes == null) {
			return "";
		}

		byte[] reversedBytes = ConversionUtils.reverseBytes(bytes);
		String value;
		try {
			value = new String(reversedBytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			value = "";
		}

		return value;
	}

	public static boolean isPhoneNumber(String phone) {
		// matches() requires the whole string to fit: a digit or '+', followed by 4 to 15 digits,
		// so 5 to 16 characters in total.
		Pattern p = Pattern.compile("^[0-9+][0-9]{4,15}");
		Matcher m = p.matcher(phone);

		return m.matches();
	}

	public static boolean isEmailList(String emailList) {
		String[] emails = emailList.split(";|,");
		if (emails != null) {
			for (int i = 0; i < emails.length; i++) {
				Pattern p = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,149})$");
				Matcher m = p.matcher(emails[i]);
				if (!m.matches()) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Takes epoch milliseconds and renders "HH:mm:ss" in the configured zone when enabled,
	 * otherwise in the device default zone. Any exception yields "".
	 */
	public static String formatTime(long time){

		try {
			Locale currentLocale = new Locale(TimeZone.getDefault().getID());
			Locale locale = TimeZoneSettings.useCustomTimeZone ?
					new Locale(TimeZoneSettings.customTimeZoneId) : currentLocale;
			Date currentDate = new Date(time);
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", locale);

			if (TimeZoneSettings.useCustomTimeZone) {
				sdf.setTimeZone(TimeZone.getTimeZone(TimeZoneSettings.customTimeZoneId));
			} else {
				sdf.setTimeZone(TimeZone.getDefault());
			}

			return sdf.format(currentDate);

		} catch (Exception ex){
			return "";
		}
	}

	public static Date getToday(){

		try {
			// Midnight of today's date in the configured zone; null if truncateToDay fails.
			return truncateToDay(new Date());
		} catch (Exception ex){
			return null;
		}
	}

	/**
	 * The day is taken in the device default zone, but its midnight is parsed through
	 * parseDateTimeInZone, that is, in the configured zone when enabled.
	 */
	public static Date startOfDay(Date date){

		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String today = df.format(date) + " 00:00:00";

			return parseDateTimeInZone(today);

		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Expects exactly "yyyy-MM-dd HH:mm:ss" and returns null on any failure.
	 */
	public static Date parseDateTimeInZone(String input){
		try {
			Locale currentLocale = new Locale(TimeZone.getDefault().getID());
			Locale locale = TimeZoneSettings.useCustomTimeZone ?
					new Locale(TimeZoneSettings.customTimeZoneId) : currentLocale;

			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);

			if (TimeZoneSettings.useCustomTimeZone) {
				df.setTimeZone(TimeZone.getTimeZone(TimeZoneSettings.customTimeZoneId));
			} else {
				df.setTimeZone(TimeZone.getDefault());
			}

			return df.parse(input);
		} catch (Exception ex){
			return null;
		}
	}

	/**
	 * Reports the zone that the zone-aware helpers use.
	 */
	public static String getTimeZoneId(){
		try {
			if (TimeZoneSettings.useCustomTimeZone) {
				return TimeZoneSettings.customTimeZoneId;
			} else {
				return TimeZone.getDefault().getID();
			}
		} catch (Exception ex){
			return null;
		}
	}

	/**
	 * Always uses the device default zone, ignoring TimeZoneSettings.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatDayDefault(Date date) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(date);
	}

	/**
	 * Returns midnight of the date's day in the device default zone, or null on failure.
	 */
	public static Date truncateToDayDefault(Date date) {
		try {
			String sDate = ConversionUtils.formatDayDefault(date);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			Date truncatedDate = formatter.parse(sDate);
			return truncatedDate;
		} catch (Exception ex) {
			return null;
		}

	}

	/**
	 * Cache for the preference; null means not yet loaded.
	 */
	public static Integer colorLoopDirection;

	/**
	 * Reads the preference only on the first call and returns the cache after that. The default is
	 * 1 when the key is absent. Changes written to preferences by other code are not seen once the
	 * cache is set.
	 */
	public static int getColorLoopDirection(Context context)
	{
		if (colorLoopDirection == null) {
			colorLoopDirection = PreferenceManager.getDefaultSharedPreferences(context).getInt("CONFIG_COLOR_LOOP_DIRECTION_KEY", 1);
		}

		return colorLoopDirection;
	}

	public static int setColorLoopDirection(Context context, int direction)
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt("CONFIG_COLOR_LOOP_DIRECTION_KEY", direction);
		// commit() writes synchronously, so the stored value is persisted before the cache and
		// return value are updated.
		editor.commit();

		colorLoopDirection = direction;

		// The cache was just set, so this returns the given direction without rereading
		// preferences.
		return getColorLoopDirection(context);
	}

	/**
	 * Cache for the loop time preference; it works like colorLoopDirection.
	 */
	public static Integer colorLoopTime;

	public static int getColorLoopTime(Context context)
	{
		// Loaded once, defaulting to 4 when the key is absent.
		if (colorLoopTime == null) {
			colorLoopTime = PreferenceManager.getDefaultSharedPreferences(context).getInt("CONFIG_COLOR_LOOP_TIME_KEY", 4);
		}

		return colorLoopTime;
	}

	public static int setColorLoopTime(Context context, int time)
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt("CONFIG_COLOR_LOOP_TIME_KEY", time);
		editor.commit();

		colorLoopTime = time;

		return getColorLoopTime(context);
	}

 }
