package cn.addapp.pickers.entity;

/**
 * Stand-in for android-pickers' County (not served).
 */
public class County extends Area {
}
