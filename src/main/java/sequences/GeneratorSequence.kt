package sequences

import java.util.NoSuchElementException

/**
 * 종자 값을 통해 연쇄적으로 값을 만들어내는 시퀀스
 */
class GeneratorSequence<T : Any>(
    private val a: () -> T?,
    private val b: (T) -> T?,
) : Sequence<T> {

    /**
     * Each call restarts from the seed function, so the sequence can be iterated more than once.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {

        /**
         * 다음 값을 가져오기 위해 필요한 현재 값
         */
        private var a: T? = null

        /**
         * 다음 값을 체크하기 위한 용도
         *
         * -2: 아직 값을 가져오려는 시도조차 하지 않았음
         * -1: 값을 가져왔음
         * 0: 값을 가져오려 했지만 가져오지 못함
         * 1: 아직 소비되지 않은 값이 있음
         */
        private var b: Int = -2

        override fun hasNext(): Boolean {
            if (b < 0) {
                b()
            }
            return b == 1
        }

        override fun next(): T {
            if (b < 0) {
                b()
            }
            if (b == 0) {
                throw NoSuchElementException()
            }
            val value = a!!

            // Marks the value consumed so the next call derives the following value from it. State
            // 0 is final, so neither function runs again.
            b = -1
            return value
        }

        private fun b() {
            val nextValue =
                if (this.b == -2) {
                    this@GeneratorSequence.a()
                } else {
                    this@GeneratorSequence.b(this.a!!)
                }

            this.a = nextValue
            b = if (nextValue == null) 0 else 1
        }
    }
}
