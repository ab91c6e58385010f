/*
 * Holds the data for a picker of up to three columns: the string items, a unit suffix per column,
 * two boolean flags forwarded to ThreePicker, the initial selected index of each column and a
 * title. init() must run before the lists or unit array are read, because until then they are
 * null. Selection indices default to 0 and the title to null until their setters are called.
 */
package cn.addapp.pickers;

import java.util.ArrayList;
import java.util.List;

public class PickerDataProvide {

    // 第一列数据
    private List<String> first;
    // 第二列数据
    private List<String> second;
    // 第三列数据
    private List<String> third;
    // 是否判断最大值
    private boolean judgeMax = false;
    // 是否判断0
    private boolean judgeZero = false;
    // 第一个位置
    private int firstSelect;
    // 第二个位置
    private int secondSelect;
    // 第三个位置
    private int thirdSelect;

    /**
     * Holds one suffix per column, and its length decides how many columns the picker gets.
     */
    private String[] unit;

    private String title;

    /**
     * Replaces all three lists with fresh ones, so calling init again discards earlier items
     * rather than appending to them.
     */
    public void init(int item, String[] unit, boolean judgeMax, boolean judgeZero) {
        this.first = new ArrayList<>();
        this.second = new ArrayList<>();
        this.third = new ArrayList<>();
        this.judgeMax = judgeMax;
        this.judgeZero = judgeZero;
        this.unit = unit;
        // Only unit indexes 0, 1 and 2 fill a list; any further units are ignored, and with fewer
        // than three units the remaining lists stay empty. For example, item = 3 and unit =
        // {"a","b","c"} give first ["1a","2a","3a"], second ["0b","1b","2b"] and third
        // ["0c","1c","2c"].
        for (int i = 0; i < unit.length; i++) {
            for (int j = 0; j < item; j++) {
                // The first column counts from 1, while the second and third count from 0.
                if (i == 0) {
                    this.first.add((j + 1) + unit[i]);
                } else if (i == 1) {
                    this.second.add(j + unit[i]);
                } else if (i == 2) {
                    this.third.add(j + unit[i]);
                }
            }
        }
    }

    public String[] getUnit() {
        return this.unit;
    }

    public List<String> getFirst() {
        return first;
    }

    public List<String> getSecond() {
        return second;
    }

    public List<String> getThird() {
        return third;
    }

    public boolean isJudgeMax() {
        return judgeMax;
    }

    public void setJudgeMax(boolean judgeMax) {
        this.judgeMax = judgeMax;
    }

    public boolean isJudgeZero() {
        return judgeZero;
    }

    public void setJudgeZero(boolean judgeZero) {
        this.judgeZero = judgeZero;
    }

    public int getFirstSelect() {
        return firstSelect;
    }

    public void setFirstSelect(int firstSelect) {
        this.firstSelect = firstSelect;
    }

    public int getSecondSelect() {
        return secondSelect;
    }

    public void setSecondSelect(int secondSelect) {
        this.secondSelect = secondSelect;
    }

    public int getThirdSelect() {
        return thirdSelect;
    }

    public void setThirdSelect(int thirdSelect) {
        this.thirdSelect = thirdSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
