package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's TemplateInfo (not served): the room layout, which this stand-in
 * does not have.
 */
public class TemplateInfo {
}
