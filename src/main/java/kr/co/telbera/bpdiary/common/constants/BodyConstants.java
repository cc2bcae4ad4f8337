/*
 * Defines fixed bounds and digit counts for five body measurements: height, weight, skeletal
 * muscle, body fat and visceral fat level. Each measurement has its own holder class with one
 * shared instance, and a Result enum names the three outcomes of a range check.
 */
package kr.co.telbera.bpdiary.common.constants;

/**
 * 신체정보 상수 정의
 */
public final class BodyConstants {
    /**
     * 신체정보 범위 필드 검사 결과
     */
    public enum Result {UNDERFLOW, OVERFLOW, SUCCESS}

    /**
     * 신장 범위
     */
    public static final class Height {
        /**
         * The private constructor leaves INSTANCE as the only Height object outside BodyConstants.
         */
        private Height() {}

        public static final Height INSTANCE = new Height();

        public static final double MAX_VALUE = 300;
        public static final double MIN_VALUE = 50;

        /**
         * The maximum, 300, has 3 integer digits, matching INT_LENGTH.
         */
        public static final int INT_LENGTH = 3;
        public static final int DEC_LENGTH = 1;
    }

    /**
     * 체중 범위
     */
    public static final class Weight {
        private Weight() {}

        public static final Weight INSTANCE = new Weight();

        public static final double MAX_VALUE = 200;
        public static final double MIN_VALUE = 10;

        public static final int INT_LENGTH = 3;
        public static final int DEC_LENGTH = 1;
    }

    /**
     * 골격근량 범위
     */
    public static final class Skeletal {
        private Skeletal() {}

        public static final Skeletal INSTANCE = new Skeletal();

        /**
         * 99 is the largest value that fits the 2 integer digits of INT_LENGTH.
         */
        public static final double MAX_VALUE = 99;
        public static final double MIN_VALUE = 1;

        public static final int INT_LENGTH = 2;
        public static final int DEC_LENGTH = 1;
    }

    /**
     * 체지방 범위
     */
    public static final class Body {
        private Body() {}

        public static final Body INSTANCE = new Body();

        public static final double MAX_VALUE = 70;
        public static final double MIN_VALUE = 1;

        public static final int INT_LENGTH = 2;
        public static final int DEC_LENGTH = 1;
    }

    /**
     * 내장지방 범위
     */
    public static final class FatLevel {
        private FatLevel() {}

        public static final FatLevel INSTANCE = new FatLevel();

        /**
         * Unlike the other groups, these bounds are int and DEC_LENGTH is 0.
         */
        public static final int MAX_VALUE = 20;
        public static final int MIN_VALUE = 1;

        public static final int INT_LENGTH = 2;
        public static final int DEC_LENGTH = 0;
    }
}
