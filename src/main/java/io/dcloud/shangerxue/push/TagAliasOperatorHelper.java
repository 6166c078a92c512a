/*
 * Maps the action code in a TagAliasBean onto the matching JPush alias call, through one shared
 * instance. The caller supplies the sequence number that is passed with the call.
 */
package io.dcloud.shangerxue.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送别名操作：登录后把手机号设为别名，退出时删除
 */
public class TagAliasOperatorHelper {

    /** 设置别名 */
    public static final int ACTION_SET = 2;
    /** 删除别名 */
    public static final int ACTION_DELETE = 3;
    /** 查询别名 */
    public static final int ACTION_GET = 5;

    /** 每次操作的序号 */
    public static int sequence = 1;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /** 一次别名操作的参数 */
    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        // A null bean, or one not marked as an alias action, is dropped without any JPush call.
        if (bean == null || !bean.isAliasAction) {
            return;
        }
        switch (bean.action) {
            case ACTION_SET:
                // Only set reads bean.alias; delete and get take just the context and sequence.
                JPushInterface.setAlias(context, sequence, bean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            case ACTION_GET:
                JPushInterface.getAlias(context, sequence);
                break;
            // Unknown action codes do nothing.
            default:
                break;
        }
    }
}
