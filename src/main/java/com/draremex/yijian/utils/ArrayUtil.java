/*
 * Turns primitive and object arrays into text for display. arrayToString renders one row as
 * bracketed, tab-separated values and reports its length, and arrayToObject applies it to each row
 * of a two-dimensional array and adds the row and column counts. traverseArray walks arrays of any
 * depth, using getArrayDimension and getType, which read the JVM class name from an array's
 * default toString.
 */
package com.draremex.yijian.utils;

import android.util.Pair;

import java.util.Arrays;

public final class ArrayUtil {

    /**
     * 获取数组维度
     */
    public static int getArrayDimension(Object obj) {
        // Counts the leading '[' characters of toString(). For an array that string starts with
        // the class name, one '[' per dimension, so an int[][] giving "[[I@..." yields 2. A string
        // with no leading '[' yields 0.
        int dimension = 0;
        for (int i = 0; i < obj.toString().length(); i++) {
            if (obj.toString().charAt(i) == '[') {
                dimension++;
            } else {
                return dimension;
            }
        }
        return dimension;
    }

    /**
     * 通过二维数组构建二维数组字符串
     */
    public static Pair<Pair<Integer, Integer>, String> arrayToObject(Object obj) {
        int row = 0;
        int col = 0;
        StringBuilder result = new StringBuilder();
        // col is taken from the first row only, while every row is rendered at its own length. An
        // empty outer array yields (0, 0) and an empty string. For example, {{1,2},{3,4}} gives
        // ((2, 2), "[1,\t2]\n[3,\t4]\n").
        if (obj instanceof int[][]) {
            int[][] temp = (int[][]) obj;
            row = temp.length;
            col = row == 0 ? 0 : temp[0].length;
            for (int[] aTemp : temp) {
                result.append(arrayToString(aTemp).second).append("\n");
            }
        } else if (obj instanceof byte[][]) {
            byte[][] temp = (byte[][]) obj;
            row = temp.length;
            col = row == 0 ? 0 : temp[0].length;
            for (byte[] aTemp : temp) {
                result.append(arrayToString(aTemp).second).append("\n");
            }
        } else if (obj instanceof short[][]) {
            short[][] temp = (short[][]) obj;
            row = temp.length;
            col = row == 0 ? 0 : temp[0].length;
            for (short[] aTemp : temp) {
                result.append(arrayToString(aTemp).second).append("\n");
            }
        } else if (obj instanceof long[][]) {
            long[][] temp = (long[][]) obj;
            row = temp.length;
            col = row == 0 ? 0 : temp[0].length;
            for (long[] aTemp : temp) {
                result.append(arrayToString(aTemp).second).append("\n");
            }
        } else if (obj instanceof float[][]) {
            float[][] temp = (float[][]) obj;
            row = temp.length;
            col = row == 0 ? 0 : temp[0].length;
            for (float[] aTemp : temp) {
                result.append(arrayToString(aTemp).second).append("\n");
            }
        } else if (obj instanceof double[][]) {
            double[][] temp = (double[][]) obj;
            row = temp.length;
            col = row == 0 ? 0 : temp[0].length;
            for (double[] aTemp : temp) {
                result.append(arrayToString(aTemp).second).append("\n");
            }
        } else if (obj instanceof boolean[][]) {
            boolean[][] temp = (boolean[][]) obj;
            row = temp.length;
            col = row == 0 ? 0 : temp[0].length;
            for (boolean[] aTemp : temp) {
                result.append(arrayToString(aTemp).second).append("\n");
            }
        } else if (obj instanceof char[][]) {
            char[][] temp = (char[][]) obj;
            row = temp.length;
            col = row == 0 ? 0 : temp[0].length;
            for (char[] aTemp : temp) {
                result.append(arrayToString(aTemp).second).append("\n");
            }
        } else {
            // Anything that is not a primitive two-dimensional array is cast to Object[][], so a
            // non-array or one-dimensional argument throws ClassCastException.
            Object[][] temp = (Object[][]) obj;
            row = temp.length;
            col = row == 0 ? 0 : temp[0].length;
            for (Object[] aTemp : temp) {
                result.append(arrayToString(aTemp).second).append("\n");
            }
        }
        return Pair.create(Pair.create(row, col), result.toString());
    }

    /**
     * 通过一维数组构建一维数组字符串
     */
    public static Pair arrayToString(Object obj) {
        // Returns a raw Pair of element count and text: int[]{1, 2, 3} gives (3, "[1,\t2,\t3]")
        // and an empty array gives (0, "[]").
        int col = 0;

        StringBuilder colString = new StringBuilder("[");
        if (obj instanceof int[]) {
            int[] col2 = (int[]) obj;
            col = col2.length;
            for (int aCol1 : col2) {
                colString.append(aCol1).append(",\t");
            }
        } else if (obj instanceof byte[]) {
            byte[] col2 = (byte[]) obj;
            col = col2.length;
            for (byte aCol1 : col2) {
                colString.append(aCol1).append(",\t");
            }
        } else if (obj instanceof short[]) {
            short[] col2 = (short[]) obj;
            col = col2.length;
            for (short aCol1 : col2) {
                colString.append(aCol1).append(",\t");
            }
        } else if (obj instanceof long[]) {
            long[] col2 = (long[]) obj;
            col = col2.length;
            for (long aCol1 : col2) {
                colString.append(aCol1).append(",\t");
            }
        } else if (obj instanceof float[]) {
            float[] col2 = (float[]) obj;
            col = col2.length;
            for (float aCol1 : col2) {
                colString.append(aCol1).append(",\t");
            }
        } else if (obj instanceof double[]) {
            double[] col2 = (double[]) obj;
            col = col2.length;
            for (double aCol1 : col2) {
                colString.append(aCol1).append(",\t");
            }
        } else if (obj instanceof boolean[]) {
            boolean[] col2 = (boolean[]) obj;
            col = col2.length;
            for (boolean aCol1 : col2) {
                colString.append(aCol1).append(",\t");
            }
        } else if (obj instanceof char[]) {
            char[] col2 = (char[]) obj;
            col = col2.length;
            for (char aCol1 : col2) {
                colString.append(aCol1).append(",\t");
            }
        } else {
            // Non-primitive arrays are cast to Object[] and each element goes through
            // SystemUtil.objectToString; a non-array argument throws ClassCastException here.
            Object[] col2 = (Object[]) obj;
            col = col2.length;
            for (Object aCol1 : col2) {
                colString.append(SystemUtil.objectToString(aCol1)).append(",\t");
            }
        }

        // replace the trailing ",\t" with the closing bracket; an empty array has none
        if (col > 0) {
            colString.replace(colString.length() - 2, colString.length(), "]");
        } else {
            colString.append("]");
        }
        return Pair.create(col, colString.toString());
    }

    public static boolean isArray(Object obj) {
        // Uses getClass(), so a null argument throws NullPointerException.
        return obj.getClass().isArray();
    }

    public static char getType(Object obj) {
        if (isArray(obj)) {
            // An array's default toString starts with its class name, and the character after the
            // last '[' is the JVM element code. "[[I@..." gives lastIndexOf 1, end 2 and 'I',
            // while object arrays give 'L'. Non-arrays return the char 0.
            String name = obj.toString();
            int end = name.lastIndexOf("[") + 1;
            return name.substring(end, end + 1).charAt(0);
        }
        return 0;
    }


    private static void traverseArray(StringBuilder result, Object object) {
        if (isArray(object)) {
            // One-dimensional arrays are printed with Arrays.toString plus a newline, chosen by
            // the element code; an unlisted code appends nothing.
            if (getArrayDimension(object) == 1) {
                char type = getType(object);
                switch (type) {
                    case 'B':
                        result.append(Arrays.toString((byte[]) object)).append("\n");
                        break;
                    case 'S':
                        result.append(Arrays.toString((short[]) object)).append("\n");
                        break;
                    case 'I':
                        result.append(Arrays.toString((int[]) object)).append("\n");
                        break;
                    case 'J':
                        result.append(Arrays.toString((long[]) object)).append("\n");
                        break;
                    case 'F':
                        result.append(Arrays.toString((float[]) object)).append("\n");
                        break;
                    case 'D':
                        result.append(Arrays.toString((double[]) object)).append("\n");
                        break;
                    case 'Z':
                        result.append(Arrays.toString((boolean[]) object)).append("\n");
                        break;
                    case 'C':
                        result.append(Arrays.toString((char[]) object)).append("\n");
                        break;
                    case 'L':
                        result.append(Arrays.toString((Object[]) object)).append("\n");
                        break;
                    default:
                        break;
                }
            } else {
                // Deeper arrays are treated as Object[] whose elements are sub-arrays, recursing
                // until one dimension remains. An int[][] {{1,2},{3}} yields "[1, 2]\n[3]\n".
                for (int i = 0; i < ((Object[]) object).length; i++) {
                    traverseArray(result, ((Object[]) object)[i]);
                }
            }

        } else {
            // A non-array value is appended by toString with no newline.
            result.append(object.toString());
        }
    }

    public static String traverseArray(Object object) {
        // One builder is shared across the whole recursion, so rows from every depth land in one
        // string in traversal order.
        StringBuilder result = new StringBuilder();
        traverseArray(result, object);
        return result.toString();
    }
}
