/*
 * Supplies fixed attachment limits for device registration to the AttachmentRule framework: file
 * counts, total and video sizes, a temp directory and two limit messages. The directory and the
 * message arguments come from ruleStrings, a cache that ruleString fills on first use of each
 * slot. The messages need the Context given to the constructor.
 */
package com.samsung.android.loyalty.ui.member;

import android.content.Context;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.util.AttachmentRule;

public class RegisterDeviceAttachmentRule extends AttachmentRule
{
    /**
     * Declared before the static fields below, so the array already exists when their initializers
     * call ruleString.
     */
    public static final String[] ruleStrings = new String[3];

    private static final int    _remainAttachFileCount  = 10;
    private static final long   _remainAttachFileSize   = 24500000;
    private static final int    _maxSubmitFileCount     = 10;
    private static final long   _maxSubmitFileSize      = 24500000;
    private static final long   _maxVideoFileSize       = 24000000;
    private static final String _tempDirectory          = ruleString(0, "", new char[]{});
    /**
     * Both directory fields read slot 0, so the second one gets the string cached by the first.
     */
    private static final String DIR_REGISTER_DEVICE     = ruleString(0, "", new char[]{});

    private Context mContext;
    
    public RegisterDeviceAttachmentRule(Context context)
    {
        mContext = context;
    }

    // XORs each character with the key, repeating the key as needed.
    static char[] xorChars(char[] chars, char[] key)
    {
        int keyIndex = 0;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (key[keyIndex] ^ chars[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return chars;
    }

    // Decodes the string once and keeps it in the given slot of ruleStrings.
    private static String ruleString(int index, String encoded, char[] key)
    {
        // Once a slot is filled, later calls return the cached value without looking at encoded or
        // key.
        String s = ruleStrings[index];
        if (s == null) {
            s = new String(xorChars(encoded.toCharArray(), key)).intern();
            ruleStrings[index] = s;
        }
        return s;
    }

    @Override
    public int getRemainAttachFileCount()
    {
        return _remainAttachFileCount;
    }

    @Override
    public long getRemainAttachFileSize()
    {
        return _remainAttachFileSize;
    }

    @Override
    public int getMaxSubmitFileCount()
    {
        return _maxSubmitFileCount;
    }

    @Override
    public long getMaxSubmitFileSize()
    {
        return _maxSubmitFileSize;
    }

    @Override
    public long getMaxVideoFileSize()
    {
        return _maxVideoFileSize;
    }

    @Override
    public String getFileLimitMsg()
    {
        // The resource format gets slots 1 and 2 as its two arguments; getVideoLimitMsg reuses
        // slot 1.
        return String.format(mContext.getString(R.string.file_total_size_limit_exceed), ruleString(1, "", new char[]{}), ruleString(2, "", new char[]{}));
    }

    @Override
    public String getVideoLimitMsg()
    {
        return String.format(mContext.getString(R.string.video_limit_big), ruleString(1, "", new char[]{}));
    }

    @Override
    public String getTempDirectory()
    {
        return DIR_REGISTER_DEVICE;
    }
}
