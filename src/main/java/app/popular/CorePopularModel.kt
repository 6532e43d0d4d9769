/*
 * Groups the day, week and month popular-song results into one value.
 */
package app.popular

data class CorePopularModel(
    val dayPopular: DayPopular,
    val weekPopular: WeekPopular,
    val monthPopular: MonthPopular
)
