/*
 * Models a nested result. The outer object holds a DataBean, whose agent_data list holds
 * AgentDataBean entries, each with an id, a name and an amount as Strings plus a select flag.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class PurchasListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set. The getter hands back this same list, so changes made through it alter
         * the bean.
         */
        private List<AgentDataBean> agent_data;

        public List<AgentDataBean> getAgent_data() {
            return agent_data;
        }

        public void setAgent_data(List<AgentDataBean> agent_data) {
            this.agent_data = agent_data;
        }

        public static class AgentDataBean {

            private String rank_id;
            private String rank_name;
            /**
             * Held as a String, so arithmetic needs parsing first, and callers must cope with null
             * or non-numeric text.
             */
            private String pay_money;
            /**
             * The only non-String field here. It defaults to false and changes only through
             * setSelect.
             */
            private boolean select;

            public String getRank_id() {
                return rank_id;
            }

            public void setRank_id(String rank_id) {
                this.rank_id = rank_id;
            }

            public String getRank_name() {
                return rank_name;
            }

            public void setRank_name(String rank_name) {
                this.rank_name = rank_name;
            }

            public String getPay_money() {
                return pay_money;
            }

            public void setPay_money(String pay_money) {
                this.pay_money = pay_money;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
