package com.ralderel.sdk.core.internal.ui.utils

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

/**
 * Collects the strings of a header array argument and, at its end, stores them in the
 * HeaderReader held by [owner]: mode 0 as data, mode 1 as strings.
 */
class ArrayCollector(private val owner: CompositeUiHandler, private val mode: Int) : AnnotationArrayArgumentVisitor {
    private val values = ArrayList<String>()

    override fun visit(value: Any?) {
        if (value is String) {
            values.add(value)
        }
    }

    override fun visitEnum(enumClassId: ClassId, enumEntryName: Name) {}

    override fun visitClassLiteral(classLiteralValue: ClassLiteralValue) {}

    override fun visitAnnotation(classId: ClassId): AnnotationArgumentVisitor? = null

    override fun visitEnd() {
        val reader = owner.payload as HeaderReader
        when (mode) {
            0 -> reader.data = values.toTypedArray()
            else -> reader.strings = values.toTypedArray()
        }
    }
}
