/*
 * The payload wraps one subject: DataBean holds a SubjectBean with optor, title, creation time,
 * view count and content.
 */
package com.nordaro.wpad.main.securityloop;

import com.nordaro.wpad.base.BaseBean;

public class GetSubjectBean extends BaseBean<GetSubjectBean.DataBean> {

    public static class DataBean {

        private SubjectBean subject;

        public SubjectBean getSubject() {
            return subject;
        }

        public static class SubjectBean {

            private String optor;
            private String title;
            private String createTime;
            /**
             * viewCount is the only numeric field and stays 0 if never set; the rest are strings.
             */
            private int viewCount;
            private String content;

            public String getOptor() {
                return optor;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getViewCount() {
                return viewCount;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
