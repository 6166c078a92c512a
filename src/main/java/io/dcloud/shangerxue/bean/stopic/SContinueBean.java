/*
 * Holds err and an optional DataBean with a name and a content String; content is kept as raw text
 * and nothing here parses it, so the consumer has to decode it.
 */
package io.dcloud.shangerxue.bean.stopic;

/**
 * newtopic/t_do_continue 的返回（继续做题）；没有未做完的练习时 data 为 null。
 */
public class SContinueBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /** SDoExActivity 的 "content"：tq_id、is_do、s_type、t_dotype、type 的 JSON */
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
