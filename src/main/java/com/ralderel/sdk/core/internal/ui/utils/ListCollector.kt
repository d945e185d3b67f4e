package com.ralderel.sdk.core.internal.ui.utils

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

/**
 * Collects the strings of the serialized-IR array argument ("b") and, at its end, stores them in
 * the HeaderReader held by [owner] (mode 2, the only one SupportHelper uses).
 */
class ListCollector(private val owner: SupportHelper, private val mode: Int) : AnnotationArrayArgumentVisitor {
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
        (owner.target as HeaderReader).serializedIr = values.toTypedArray()
    }
}
