package com.jalnezo.comm.widget.global.app.bean;

import java.util.List;

/** The server's answer to GET /hot?sources=...: code, and the lists of the requested sources. */
public class AllInOneHotResp {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<WeiboDTO> weibo;
        private List<DouyinDTO> douyin;
        private List<BaiduDTO> baidu;
        private List<ZhihuDTO> zhihu;
        private List<BiliDTO> bili;

        public List<WeiboDTO> getWeibo() {
            return weibo;
        }

        public List<DouyinDTO> getDouyin() {
            return douyin;
        }

        public List<BaiduDTO> getBaidu() {
            return baidu;
        }

        public List<ZhihuDTO> getZhihu() {
            return zhihu;
        }

        public List<BiliDTO> getBili() {
            return bili;
        }

        /** label: the badge text, such as 热, 新 or 沸; empty for none. */
        public static class WeiboDTO {
            private String word, label;
            private long num;

            public String getWord() {
                return word;
            }

            public String getLabel() {
                return label;
            }

            public long getNum() {
                return num;
            }
        }

        /** label: the badge code (1 新, 2 荐, 3 热, 5 首, 8 独; 0 or none for no badge). */
        public static class DouyinDTO {
            private String word, hothum;
            private Integer label;

            public String getWord() {
                return word;
            }

            public String getHothum() {
                return hothum;
            }

            public Integer getLabel() {
                return label;
            }
        }

        /** trend: 热 for the badge, anything else for none. */
        public static class BaiduDTO {
            private String keyword, trend;
            private long index;

            public String getKeyword() {
                return keyword;
            }

            public long getIndex() {
                return index;
            }

            public String getTrend() {
                return trend;
            }
        }

        public static class ZhihuDTO {
            private String name, url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }

        /** name: the word searched; showname: the title shown. */
        public static class BiliDTO {
            private String name, showname, url;

            public String getName() {
                return name;
            }

            public String getShowname() {
                return showname;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
