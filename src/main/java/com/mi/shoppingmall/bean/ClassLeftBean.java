/*
 * Holds a three-level category tree: a ClassLeftBean with name, id, image and flag owns
 * ClassRightOneBean groups, each owning ClassRightTwoBean entries with name, id and image URL.
 * Both list setters copy into a list created with the object, so the getters never return null and
 * always hand out that same live list, which callers may change in place.
 */
package com.mi.shoppingmall.bean;

import java.util.ArrayList;

public class ClassLeftBean {
    private String className;
    private String classId;
    private boolean flag;
    /**
     * 大标题对应小标题的集合
     */
    private ArrayList<ClassRightOneBean> classRightOneBeans = new ArrayList<>();

    private String classImage;

    public String getClassImage() {
        return classImage;
    }

    public void setClassImage(String classImage) {
        this.classImage = classImage;
    }

    /**
     * Returns the internal list itself; changes made through it change this bean.
     */
    public ArrayList<ClassRightOneBean> getClassRightOneBeans() {
        return classRightOneBeans;
    }

    /**
     * Copies rather than stores the argument. Passing the bean's own list returns early, since
     * clear() would otherwise empty it before addAll ran; passing null just leaves the list empty.
     */
    public void setClassRightOneBeans(ArrayList<ClassRightOneBean> classRightOneBeans) {
        if (classRightOneBeans == this.classRightOneBeans) {
            return;
        }
        this.classRightOneBeans.clear();
        if (classRightOneBeans != null) {
            this.classRightOneBeans.addAll(classRightOneBeans);
        }
    }

    /**
     * Middle level of the tree; its list setter follows the same copy, self-guard and null rules
     * as the outer one.
     */
    public static class ClassRightOneBean {
        private String classRightOneName;
        private String classRightOneId;
        /**
         * 小标题的集合
         */
        private ArrayList<ClassRightTwoBean> classRightTwoBeans = new ArrayList<>();

        public String getClassRightOneName() {
            return classRightOneName;
        }

        public void setClassRightOneName(String classRightOneName) {
            this.classRightOneName = classRightOneName;
        }

        public String getClassRightOneId() {
            return classRightOneId;
        }

        public void setClassRightOneId(String classRightOneId) {
            this.classRightOneId = classRightOneId;
        }

        public ArrayList<ClassRightTwoBean> getClassRightTwoBeans() {
            return classRightTwoBeans;
        }

        /**
         * Example: setClassRightTwoBeans(getClassRightTwoBeans()) hits the identity check and
         * keeps all entries instead of clearing them.
         */
        public void setClassRightTwoBeans(ArrayList<ClassRightTwoBean> classRightTwoBeans) {
            if (classRightTwoBeans == this.classRightTwoBeans) {
                return;
            }
            this.classRightTwoBeans.clear();
            if (classRightTwoBeans != null) {
                this.classRightTwoBeans.addAll(classRightTwoBeans);
            }
        }


        /**
         * Leaf entry; the no-argument constructor leaves all three strings null.
         */
        public static class ClassRightTwoBean {
            private String classRightTwoName;
            private String classRightTwoId;
            private String imgUrl;

            public ClassRightTwoBean(String classRightTwoName, String classRightTwoId, String imgUrl) {
                this.classRightTwoName = classRightTwoName;
                this.classRightTwoId = classRightTwoId;
                this.imgUrl = imgUrl;
            }

            public ClassRightTwoBean() {
            }

            public String getClassRightTwoName() {
                return classRightTwoName;
            }

            public void setClassRightTwoName(String classRightTwoName) {
                this.classRightTwoName = classRightTwoName;
            }

            public String getClassRightTwoId() {
                return classRightTwoId;
            }

            public void setClassRightTwoId(String classRightTwoId) {
                this.classRightTwoId = classRightTwoId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }


    /**
     * Sets the four scalar fields; the child list starts empty and is filled through
     * setClassRightOneBeans.
     */
    public ClassLeftBean(String className, String classId, boolean flag, String classImage) {
        this.className = className;
        this.classId = classId;
        this.flag = flag;
        this.classImage = classImage;
    }

    /**
     * All strings null, flag false, child list empty.
     */
    public ClassLeftBean() {
    }
}
