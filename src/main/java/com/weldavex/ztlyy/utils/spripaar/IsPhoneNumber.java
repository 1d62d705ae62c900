package com.weldavex.ztlyy.utils.spripaar;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Saripaar rule: the field holds a mainland China mobile number (11 digits, starting with 1).
 */
@ValidateUsing(IsPhoneNumberRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IsPhoneNumber {
    int sequence() default -1;

    int messageResId() default -1;

    String message() default "请输入正确的手机号";
}
