/*
 * Holds one page of evaluations for goods. data wraps a DataBeanX with count, page and an inner
 * data list of DataBean entries. Each entry gives user_name, a headimg string, comment_rank,
 * content, guige, buy_time and a list of images. Each image is an ImagesBean holding one scalar
 * string. The page number and the rows are reached through getData().getPage() and
 * getData().getData().
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class GoodsEvaluationListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * count and page stay 0 unless set, so a test of page against 0 cannot tell a real 0 from
         * a value that was never filled in.
         */
        private int count;
        private int page;
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String user_name;
            private String headimg;
            /**
             * comment_rank is a string, so comparing ranks numerically needs a parse first, for
             * example "5" to 5.
             */
            private String comment_rank;
            private String content;
            private String guige;
            private String buy_time;
            /**
             * This list is null when never set. Each element holds one scalar string.
             */
            private List<ImagesBean> images;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getComment_rank() {
                return comment_rank;
            }

            public void setComment_rank(String comment_rank) {
                this.comment_rank = comment_rank;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getGuige() {
                return guige;
            }

            public void setGuige(String guige) {
                this.guige = guige;
            }

            public String getBuy_time() {
                return buy_time;
            }

            public void setBuy_time(String buy_time) {
                this.buy_time = buy_time;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            public static class ImagesBean {

                private String scalar;

                public String getScalar() {
                    return scalar;
                }

                public void setScalar(String scalar) {
                    this.scalar = scalar;
                }
            }
        }
    }
}
