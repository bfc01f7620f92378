/*
 * A tree node that can travel in a Parcel. writeToParcel and the Parcel constructor must read and
 * write the same fields in the same order, or every later field is misread. Children are written
 * through CREATOR, so the whole subtree is packed into one parcel.
 */
package com.draremex.yijian.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A node of the outline (chapter / knowledge point) tree with the user's statistics on it.
 */
public class OutLineTreeNode implements Parcelable {
    public int outlineId;
    public String outlineName;
    public int examCount;
    public OutlineStatisticVo outlineStatisticVo;
    public ArrayList<OutLineTreeNode> children;

    /**
     * This class is not Parcelable, so its three fields are written inline behind a presence byte.
     */
    public static class OutlineStatisticVo {
        public int examCount;
        public int correctExamCount;
        public float correctRate;
    }

    public OutLineTreeNode() {
    }

    protected OutLineTreeNode(Parcel in) {
        outlineId = in.readInt();
        outlineName = in.readString();
        examCount = in.readInt();
        // A flag of 1 means the three statistics follow. Any other value leaves outlineStatisticVo
        // null, which matches the write side's 0.
        if (in.readByte() == 1) {
            outlineStatisticVo = new OutlineStatisticVo();
            outlineStatisticVo.examCount = in.readInt();
            outlineStatisticVo.correctExamCount = in.readInt();
            outlineStatisticVo.correctRate = in.readFloat();
        }
        // createTypedArrayList builds each child through CREATOR, recursing through the subtree. A
        // null children list is written as null and read back as null, not as an empty list.
        children = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(outlineId);
        dest.writeString(outlineName);
        dest.writeInt(examCount);
        dest.writeByte((byte) (outlineStatisticVo != null ? 1 : 0));
        if (outlineStatisticVo != null) {
            dest.writeInt(outlineStatisticVo.examCount);
            dest.writeInt(outlineStatisticVo.correctExamCount);
            dest.writeFloat(outlineStatisticVo.correctRate);
        }
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OutLineTreeNode> CREATOR = new Creator<OutLineTreeNode>() {
        @Override
        public OutLineTreeNode createFromParcel(Parcel in) {
            return new OutLineTreeNode(in);
        }

        @Override
        public OutLineTreeNode[] newArray(int size) {
            return new OutLineTreeNode[size];
        }
    };
}
