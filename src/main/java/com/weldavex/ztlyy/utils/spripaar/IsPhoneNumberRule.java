/*
 * Lets Saripaar check a field annotated with IsPhoneNumber: valid text, once trimmed, is exactly
 * 11 digits starting with 1 and then 3 to 9.
 */
package com.weldavex.ztlyy.utils.spripaar;

import com.mobsandgeeks.saripaar.AnnotationRule;

import java.util.regex.Pattern;

/**
 * Checks the text of an @IsPhoneNumber field.
 */
public class IsPhoneNumberRule extends AnnotationRule<IsPhoneNumber, String> {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public IsPhoneNumberRule(IsPhoneNumber isPhoneNumber) {
        super(isPhoneNumber);
    }

    @Override
    public boolean isValid(String data) {
        // e.g. " 13800000000 " passes after trimming, "12800000000" fails on its second digit, and
        // null fails.
        return data != null && PHONE.matcher(data.trim()).matches();
    }
}
