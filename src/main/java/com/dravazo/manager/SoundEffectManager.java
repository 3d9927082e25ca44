/*
 * Exposes groups of effect settings as text kept in nodes under /sys/class/npca110p. Every setter
 * hands a string to writeFile, and every getter takes the trimmed text back from readFile. Boolean
 * settings travel as "1" or "0". One instance is shared through getInstance and keeps no setting
 * of its own, so each getter reflects the node at the moment of the call. An equalizer band moves
 * as one five-field line, built from and parsed into MaxxEQConfig.
 */
package com.dravazo.manager;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SoundEffectManager {
	
	
    /**
     * Log lines from this class are filed under this tag rather than the class name; only the
     * bass-disable path uses a tag of its own.
     */
    private static final String TAG = "SoundEffectEntity";
    private static final boolean DEBUG = true;
	/**
	 * Each path names a node that writeFile and readFile open directly; a missing node is logged
	 * and skipped, never created.
	 */
	private static final String MAXX_BASS_ENABLE_FILE = "/sys/class/npca110p/maxxbass/bass_enable";
	private static final String MAXXBASS_INTENSITY_CONFIG_FILE = "/sys/class/npca110p/maxxbass/bass_intensity";
	private static final String MAXXBASS_CUTOOFF_FREQ_CONFIG_FILE = "/sys/class/npca110p/maxxbass/bass_cutofffreq";
	
	private static final String MAXX_TREBLE_ENABLE_FILE ="/sys/class/npca110p/maxxtreble/treble_enable";
	private static final String MAXXTREBLE_INTENSITY_CONFIG_FILE = "/sys/class/npca110p/maxxtreble/treble_intensity";
	private static final String MAXXTREBLE_CUTOOFF_FREQ_CONFIG_FILE = "/sys/class/npca110p/maxxtreble/treble_cutofffreq";
	
	private static final String MAXX_3D_ENABLE_FILE = "/sys/class/npca110p/maxx3d/3d_enable";
	private static final String MAXX3D_INTENSITY_CONFIG_FILE = "/sys/class/npca110p/maxx3d/3d_intensity";
	private static final String MAXX3D_SPAN_CONFIG_FILE = "/sys/class/npca110p/maxx3d/3d_span";
	
	private static final String MAXX_DIALOG_ENABLE_FILE = "/sys/class/npca110p/maxxdialog/dialog_enable";
	private static final String MAXXDIALOG_CENTER_CONFIG_FILE = "/sys/class/npca110p/maxxdialog/dialog_center";
	private static final String MAXXDIALOG_SIDES_CONFIG_FILE = "/sys/class/npca110p/maxxdialog/dialog_sides";
	
	private static final String MAXX_VOLUME_ENABLE_FILE = "/sys/class/npca110p/maxxvolume/volume_enable";
	private static final String MAXXVOLUME_GAIN_CONFIG_FILE = "/sys/class/npca110p/maxxvolume/volume_gain";
	private static final String MAXXVOLUME_KNEE_CONFIG_FILE = "/sys/class/npca110p/maxxvolume/volume_knee";
	private static final String MAXXVOLUME_NOISE_GATE_CONFIG_FILE = "/sys/class/npca110p/maxxvolume/volume_noisegate";
	private static final String MAXXVOLUME_LOWLEV_GAIN_CONFIG_FILE = "/sys/class/npca110p/maxxvolume/volume_lowgain";
	private static final String MAXXVOLUME_DYNAMIC_CONFIG_FILE = "/sys/class/npca110p/maxxvolume/volume_dynamic_range";
	private static final String MAXXVOLUME_LEV_TARGET_CONFIG_FILE = "/sys/class/npca110p/maxxvolume/volume_leveler_target";
	private static final String MAXXVOLUME_LEV_RANGE_CONFIG_FILE = "/sys/class/npca110p/maxxvolume/volume_leveler_range";
	
	/**
	 * Takes a whole equalizer band as one space-separated line; saveMaxxEQConifg writes it and
	 * getMaxxEQConfig parses it.
	 */
	private static final String MAXX_EQ_CONFIG_FILE = "/sys/class/npca110p/maxxeq/eq";
	
	private static final String MAXX_EQ_0_CONFIG_FILE ="/sys/class/npca110p/maxxeq/ch0";
	private static final String MAXX_EQ_1_CONFIG_FILE ="/sys/class/npca110p/maxxeq/ch1";
	private static final String MAXX_EQ_2_CONFIG_FILE ="/sys/class/npca110p/maxxeq/ch2";
	private static final String MAXX_EQ_3_CONFIG_FILE ="/sys/class/npca110p/maxxeq/ch3";
	private static final String MAXX_EQ_4_CONFIG_FILE ="/sys/class/npca110p/maxxeq/ch4";
	private static final String MAXX_EQ_5_CONFIG_FILE ="/sys/class/npca110p/maxxeq/ch5";
	private static final String MAXX_EQ_6_CONFIG_FILE ="/sys/class/npca110p/maxxeq/ch6";
	private static final String MAXX_EQ_7_CONFIG_FILE ="/sys/class/npca110p/maxxeq/ch7";
	private static final String MAXX_EQ_8_CONFIG_FILE ="/sys/class/npca110p/maxxeq/ch8";
	private static final String MAXX_EQ_9_CONFIG_FILE ="/sys/class/npca110p/maxxeq/ch9";
	
	
    /**
     * Text written to and expected from the enable nodes; the boolean getters compare against
     * these after readFile trims surrounding whitespace.
     */
    private static final String ENABLE = "1";
	private static final String DISABLE = "0";
	
	//mode
	private static final String PROFILES_MODE_CONFIG_FILE = "/sys/class/npca110p/maxxmode/mode";

	
	/**
	 * Mode values a caller may hand to setMaxxProfilesMode(String); that setter writes whatever
	 * string it gets, so nothing here limits the node to these five.
	 */
	public static final String PROFILES_NORMAL_MODE = "0";
	public static final String PROFILES_MOVIE_MODE = "1";
	public static final String PROFILES_MUSIC_MODE = "2";
	public static final String PROFILES_GAME_MODE = "3";
	public static final String PROFILES_NEWS_MODE = "4";
	//singleton
	private static SoundEffectManager mEffectEntity = null;
	/**
	 * Holds the context from the first getInstance call; contexts passed in later are not stored.
	 */
	private Context mContext = null;
	
	
    /**
     * Creates the shared instance on first use; every later call returns that same object and
     * ignores its context argument.
     */
    public static SoundEffectManager getInstance(Context context){
        if (mEffectEntity == null) {
        	mEffectEntity = new SoundEffectManager(context);
        }
        return mEffectEntity;
    }
    
    
    private SoundEffectManager(Context context){
    	
    	mContext = context;
    	
    }

	/**
	 * Writes "1" to enable and "0" to disable; when the node is missing or the write fails,
	 * nothing is reported back.
	 */
	public void setMaxxDialogEnable(boolean enable) {
		
		
		if (enable) {
			writeFile(MAXX_DIALOG_ENABLE_FILE, ENABLE);
		} else {
			writeFile(MAXX_DIALOG_ENABLE_FILE, DISABLE);
		}
		
	}

	
	/**
	 * Returns true only when the node's trimmed text is "1". A "0", an absent or unreadable node
	 * (readFile gives null) and any other text, such as "2", all end in false, so false cannot
	 * tell disabled apart from unreadable. Each call logs the raw value at error level.
	 */
	public boolean getMaxxDialogEnable() {
		
		String tmp = readFile(MAXX_DIALOG_ENABLE_FILE);
		Log.e(TAG, "get maxxdialog enable :" + tmp);
		if (tmp != null) {
			if (tmp.equalsIgnoreCase(ENABLE)) {
				return true;
			} else if (tmp.equalsIgnoreCase(DISABLE)) {
				return false;
			}
		}

		return false;
	}
	
	/**
	 * Passes the caller's string to the node unchanged; no range or format is checked here.
	 */
	public void setMaxxDialogCenter(String center) {
		
		
		writeFile(MAXXDIALOG_CENTER_CONFIG_FILE, center);
	}

	
	/**
	 * Returns the node's trimmed text, or null when the node is missing or the read throws.
	 */
	public String getMaxxDialogCenter() {
		
		
		return readFile(MAXXDIALOG_CENTER_CONFIG_FILE);
	}
	public void setMaxxDialogSides(String sides) {
		

		writeFile(MAXXDIALOG_SIDES_CONFIG_FILE, sides);
	}

	
	public String getMaxxDialogSides() {
		

		return readFile(MAXXDIALOG_SIDES_CONFIG_FILE);
	}
	
	
	/**
	 * eg data: 3 4  1000 400 0
	 * 			  频道   滤波器类型  参考频率  q      gain
	 *            0-9     0-4                  
	 * @param config
	 */
	public void saveMaxxEQConifg(MaxxEQConfig config) {
		
		
		// Fields are joined in the node's order, channel first and gain last, one space apart; a
		// field left null is appended as the four letters "null" and written that way.
		StringBuffer strBuf = new StringBuffer();
		strBuf.append(config.getMaxxEQChannel());
		strBuf.append(" ");
		strBuf.append(config.getMaxxEQFilterType());
		strBuf.append(" ");
		strBuf.append(config.getMaxxEQFreq());
		strBuf.append(" ");
		strBuf.append(config.getMaxxEQQpoint());
		strBuf.append(" ");
		strBuf.append(config.getMaxxEQGain());
		
		writeFile(MAXX_EQ_CONFIG_FILE , new String(strBuf));
	
	}
	

	/**
	 * Reads the band back from the eq node, in the form saveMaxxEQConifg writes; the fields stay
	 * null when the node is absent or holds another form.
	 */
	public MaxxEQConfig getMaxxEQConfig() {
		
		MaxxEQConfig config = new MaxxEQConfig();
		String tmp = readFile(MAXX_EQ_CONFIG_FILE);
		Log.e(TAG, "get maxxeq config :" + tmp);
		if (tmp != null) {
			// readFile has already trimmed the text, so no empty leading field appears; a run of
			// spaces or tabs between fields counts as one separator.
			String[] fields = tmp.split("\\s+");
			// Anything but exactly five fields leaves the config empty: "3 4 1000 400" gives four
			// fields and "3 4 1000 400 0 1" gives six, and both return all nulls.
			if (fields.length == 5) {
				config.setMaxxEQChannel(fields[0]);
				config.setMaxxEQFilterType(fields[1]);
				config.setMaxxEQFreq(fields[2]);
				config.setMaxxEQQpoint(fields[3]);
				config.setMaxxEQGain(fields[4]);
			}
		}
		// A config object is returned in every case, never null, so callers check its fields
		// instead.
		return config;
	}

	
	public void setMaxxBassEnable(boolean enable) {
		
		
		if (enable) {
			writeFile(MAXX_BASS_ENABLE_FILE, ENABLE);
		} else {
			// Logged under the tag "PX" rather than TAG, so a filter on this class's tag will not
			// show it.
			Log.e("PX","------------disabale");
			writeFile(MAXX_BASS_ENABLE_FILE, DISABLE);
		}
	}

	
	/**
	 * Follows the same rule as the dialog getter: only "1" yields true.
	 */
	public boolean getMaxxBassEnable() {
		
		
		String tmp = readFile(MAXX_BASS_ENABLE_FILE);
		Log.e(TAG, "get maxxbass enable :" + tmp);
		if (tmp != null) {
			if (tmp.equalsIgnoreCase(ENABLE)) {
				return true;
			} else if (tmp.equalsIgnoreCase(DISABLE)) {
				return false;
			}
		}

		return false;
	}
	
	

	/**
	 * Written as given; a missing node or failed write is only logged, so call the getter to
	 * confirm the value took.
	 */
	public void setMaxxBassIntensity(String intensity) {
		
		writeFile(MAXXBASS_INTENSITY_CONFIG_FILE, intensity);
		
	}

	
	public String getMaxxBassIntensity() {
		
		return readFile(MAXXBASS_INTENSITY_CONFIG_FILE);
	}
	
	
	public void setMaxxBassCutoFreq(String freq) {
		
		writeFile(MAXXBASS_CUTOOFF_FREQ_CONFIG_FILE, freq);
		
		
	}

	
	public String getMaxxBassCutoFreq() {
		
		
		
		return readFile(MAXXBASS_CUTOOFF_FREQ_CONFIG_FILE);
	}

	
	
	public void setMaxx3DEnable(boolean enable) {
		
		if (enable) {
			writeFile(MAXX_3D_ENABLE_FILE, ENABLE);
		} else {
			writeFile(MAXX_3D_ENABLE_FILE, DISABLE);
		}
	}

	
	/**
	 * False covers both disabled and unreadable, as in the other enable getters.
	 */
	public boolean getMaxx3DEnable() {
		
		
		
		String tmp = readFile(MAXX_3D_ENABLE_FILE);
		Log.e(TAG, "get maxx3d enable :" + tmp);
		if (tmp != null) {
			if (tmp.equalsIgnoreCase(ENABLE)) {
				return true;
			} else if (tmp.equalsIgnoreCase(DISABLE)) {
				return false;
			}
		}

		return false;
	}
	
	
	public void setMaxx3DIntensity(String intensity) {
		
		
		writeFile(MAXX3D_INTENSITY_CONFIG_FILE , intensity);
	}

	
	public String getMaxx3DIntensity() {
		
		
		return readFile(MAXX3D_INTENSITY_CONFIG_FILE);
	}

	
	/**
	 * Returns null when the node does not exist or cannot be read; otherwise returns a trimmed
	 * string that may be empty.
	 */
	public String getMaxx3DSpan() {
		
		return readFile(MAXX3D_SPAN_CONFIG_FILE);
	}
	
	
	/**
	 * Span is written unchecked; getMaxx3DSpan above reads it back.
	 */
	public void setMaxx3DSpan(String span) {
		writeFile(MAXX3D_SPAN_CONFIG_FILE, span);
		
	}

	
	public void setMaxxTrebleEnable(boolean enable) {
		
		
		if (enable) {
			writeFile(MAXX_TREBLE_ENABLE_FILE, ENABLE);
		} else {
			writeFile(MAXX_TREBLE_ENABLE_FILE, DISABLE);
		}
		
	}

	
	public boolean getMaxxTrebleEnable() {
		
		
		String tmp = readFile(MAXX_TREBLE_ENABLE_FILE);
		Log.e(TAG, "get maxxtreble enable :" + tmp);
		if (tmp != null) {
			if (tmp.equalsIgnoreCase(ENABLE)) {
				return true;
			} else if (tmp.equalsIgnoreCase(DISABLE)) {
				return false;
			}
		}

		return false;
	}
	
	
	public void setMaxxTrebleIntensity(String intensity) {
		
		
		writeFile(MAXXTREBLE_INTENSITY_CONFIG_FILE, intensity);
	}

	
	public String getMaxxTrebleIntensity() {
		
		
		return readFile(MAXXTREBLE_INTENSITY_CONFIG_FILE);
	}

	
	public void setMaxxTrebleCutoFreq(String freq) {
		
		
		writeFile(MAXXTREBLE_CUTOOFF_FREQ_CONFIG_FILE, freq);
		
	}

	
	public String getMaxxTrebleCutoFreq() {
		
		
		return readFile(MAXXTREBLE_CUTOOFF_FREQ_CONFIG_FILE);
	}

	
	
	/**
	 * Toggles the volume group with the same "1"/"0" writes as the other enable setters.
	 */
	public void setMaxxVolumeEnable(boolean enable) {
		

		if (enable) {
			writeFile(MAXX_VOLUME_ENABLE_FILE, ENABLE);
		} else {
			writeFile(MAXX_VOLUME_ENABLE_FILE, DISABLE);
		}
	}

	
	public boolean getMaxxVolumeEnable() {
		
		
		String tmp = readFile(MAXX_VOLUME_ENABLE_FILE);
		Log.e(TAG, "get maxxvolume enable :" + tmp);
		if (tmp != null) {
			if (tmp.equalsIgnoreCase(ENABLE)) {
				return true;
			} else if (tmp.equalsIgnoreCase(DISABLE)) {
				return false;
			}
		}

		return false;
	}
	
	
	/**
	 * This setter and each volume setter below own one node apiece, so changing one volume value
	 * does not touch the others.
	 */
	public void setMaxxVolumeGain(String gain) {
		
		
		writeFile(MAXXVOLUME_GAIN_CONFIG_FILE, gain);
		
	}

	
	public String getMaxxVolumeGain() {
		
		
		
		return readFile(MAXXVOLUME_GAIN_CONFIG_FILE);
	}

	
	public void setMaxxVolumeKnee(String knee) {
		
		
		writeFile(MAXXVOLUME_KNEE_CONFIG_FILE, knee);
	}

	
	public String getMaxxVolumeKnee() {
		
		
		return readFile(MAXXVOLUME_KNEE_CONFIG_FILE);
	}

	
	public void setMaxxVolumeNoiseGate(String noise) {
		
		
		writeFile(MAXXVOLUME_NOISE_GATE_CONFIG_FILE , noise);
		
	}

	
	public String getMaxxVolumeNoiseGate() {
		
		
		return readFile(MAXXVOLUME_NOISE_GATE_CONFIG_FILE);
	}

	
	public void setMaxxVolumeLowGain(String gain) {
		
		
		writeFile(MAXXVOLUME_LOWLEV_GAIN_CONFIG_FILE, gain);
	}

	
	public String getMaxxVolumeLowGain() {
		
		
		return readFile(MAXXVOLUME_LOWLEV_GAIN_CONFIG_FILE);
	}

	
	public void setMaxxVolumeDynamic(String dynamic) {
		
		
		writeFile(MAXXVOLUME_DYNAMIC_CONFIG_FILE, dynamic);
	}

	
	public String getMaxxVolumeDynamic() {
		
		
		return readFile(MAXXVOLUME_DYNAMIC_CONFIG_FILE);
	}

	
	public void setMaxxVolumeLevTarget(String target) {
		
		
		writeFile(MAXXVOLUME_LEV_TARGET_CONFIG_FILE,target);
	}

	
	public String getMaxxVolumLevTarget() {
		
		
		return readFile(MAXXVOLUME_LEV_TARGET_CONFIG_FILE);
	}

	
	public void setMaxxVolumeLevRange(String range) {
		
		
		writeFile(MAXXVOLUME_LEV_RANGE_CONFIG_FILE, range);
		
	}

	
	public String getMaxxVolumeLevRange() {
		
		
		return readFile(MAXXVOLUME_LEV_RANGE_CONFIG_FILE);
	}

	
	/**
	 * Writes the mode string unchecked; the PROFILES_ constants above list the values this class
	 * defines.
	 */
	public void setMaxxProfilesMode(String mode) {
		
		
		writeFile(PROFILES_MODE_CONFIG_FILE,mode);
	}

	
	/**
	 * Although named as a setter, this overload reads: it returns the mode node's trimmed text, or
	 * null.
	 */
	public String setMaxxProfilesMode() {
		
		return readFile(PROFILES_MODE_CONFIG_FILE);
	}
	
	
	/**
	 * Reads the node in 100-byte chunks into one buffer and echoes each chunk to standard output.
	 * It then turns the buffer into a String with the platform charset and trims it.
	 */
	private String  readFile(String fileName){
		
		File file = new File(fileName);
		// A missing node gives null rather than an exception, and every getter passes that null
		// on.
		if (!file.exists()) {
			Log.e(TAG, fileName+" not exist!(read)");
			return null;
		}
		
		InputStream in = null;
		// The buffer starts as zero bytes, and for a node shorter than 100 bytes the unread tail
		// stays zero. The final trim removes those zeros along with any whitespace, since trim
		// drops every character up to U+0020.
		byte[] tempbytes = new byte[100];
		
		try {
			int byteread = 0; // 读取的字节数
			in = new FileInputStream(fileName);
			while ((byteread = in.read(tempbytes)) != -1) {
				System.out.write(tempbytes, 0, byteread);

			}
		
		} catch (Exception e1) {
			// Any failure in opening or reading ends in null after the stack trace is printed; the
			// finally block still closes the stream.
			e1.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
				}
			}

		}
		
		// Example: a node holding "1\n" fills two bytes and leaves 98 zeros; trim strips the
		// newline and the zeros and returns "1".
		return new String(tempbytes).trim();
	}
	
	/**
	 * Sends data to the node with a single write and returns nothing, so callers get no sign of
	 * success or failure.
	 */
	private void writeFile(String fileName , String data){
		
		File file = new File(fileName);
		// A missing node is logged with the intended data, and nothing is written.
		if (!file.exists()) {
			Log.e(TAG, fileName+" not exist!(write)"+" data:"+data);
			return;
		}
		
		OutputStream out = null;
		// data must not be null: getBytes runs outside the try block, so a null reaches the caller
		// as an exception. Encoding uses the platform default charset.
		byte[] tempbytes = data.getBytes();

		try {
			out = new FileOutputStream(fileName);
			// FileOutputStream opens the node truncated, so this write replaces its contents
			// rather than appending.
			out.write(tempbytes, 0, tempbytes.length); 
			
		} catch (Exception e1) {
			// Write errors are printed and swallowed, and close errors are ignored outright.
			e1.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e1) {						
				}
			}
		}	
	}
	
	
    /**
     * Carries one equalizer band as five strings, in the order the eq node uses; it does no
     * parsing or range checking.
     */
    public static class MaxxEQConfig{
    	
    	
    	/**
    	 * Channel numbers as the strings a band line starts with, covering ten channels from "0"
    	 * to "9".
    	 */
    	public static final String MAXX_EQ_CHANNEL_0 = "0";
    	public static final String MAXX_EQ_CHANNEL_1 = "1";
    	public static final String MAXX_EQ_CHANNEL_2 = "2";
    	public static final String MAXX_EQ_CHANNEL_3 = "3";
    	public static final String MAXX_EQ_CHANNEL_4 = "4";
    	public static final String MAXX_EQ_CHANNEL_5 = "5";
    	public static final String MAXX_EQ_CHANNEL_6 = "6";
    	public static final String MAXX_EQ_CHANNEL_7 = "7";
    	public static final String MAXX_EQ_CHANNEL_8 = "8";
    	public static final String MAXX_EQ_CHANNEL_9 = "9";
    	
    	/**
    	 * All five start null. saveMaxxEQConifg writes a null one as "null", and getMaxxEQConfig
    	 * leaves them null unless the node held five fields.
    	 */
    	private String channel = null;
    	private String filterType = null;
    	private String freq = null;
    	private String qPoint = null;
    	private String gain = null;


		public void setMaxxEQChannel(String ch ){
    		channel = ch;
    		
    	}
    	
    	public  String getMaxxEQChannel(){
    		return channel;
    	}
    	
    	
		public void setMaxxEQFreq(String freq) {
			this.freq = freq;
		}

    
		public String getMaxxEQFreq() {
			return freq;
		}

		public void setMaxxEQQpoint(String q) {
			qPoint = q;
		}

		
		public String getMaxxEQQpoint() {
			
			return qPoint;
		}
		
		public void setMaxxEQFilterType(String filter) {
			filterType = filter;
		}

		
		public String getMaxxEQFilterType() {
			
			return filterType ;
		}

		
		public void setMaxxEQGain(String gain) {
			this.gain = gain;
		}

		
		public String getMaxxEQGain() {
			
			return gain;
		}

    }
	
	
}
